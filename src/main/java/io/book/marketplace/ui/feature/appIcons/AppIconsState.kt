/*
 * Immutable screen state holding the applied icon, the pending choice, all listed icons and the
 * subscription status.
 */
package io.book.marketplace.ui.feature.appIcons

import io.book.marketplace.manager.AppIconManager

data class AppIconsState(
    val currentIcon: AppIconManager.AppIcon,
    val selectedIcon: AppIconManager.AppIcon,
    val icons: List<AppIconManager.AppIcon>,
    val hasSubscription: Boolean,
)
