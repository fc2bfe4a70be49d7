/*
 * Lists the app icon choices: one wraps an AppIconManager.AppIcon, and three are fixed singletons.
 */
package io.book.marketplace.ui.feature.appIcons

import io.book.marketplace.manager.AppIconManager

sealed interface AppIcon {

    class ManagedAppIcon(
        val icon: AppIconManager.AppIcon
    ) : AppIcon

    data object SpecialAppIcon : AppIcon

    data object PlainAppIcon: AppIcon

    data object DefaultAppIcon: AppIcon

}
