package io.book.marketplace.manager.shortcuts

import io.book.marketplace.manager.AnalyticsManager

/**
 * Holds only a private AnalyticsManager and declares no members.
 */
class ShortcutsTracking(
    private val analyticsManager: AnalyticsManager,
)
