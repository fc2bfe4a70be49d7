package io.book.marketplace.manager.shortcuts

import io.book.marketplace.manager.AnalyticsManager

/**
 * Holds only the AnalyticsManager that shortcut clicks are logged through.
 */
class ShortcutsTracking(
    val analyticsManager: AnalyticsManager,
)
