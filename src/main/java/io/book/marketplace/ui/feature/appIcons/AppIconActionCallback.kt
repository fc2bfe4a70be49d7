/*
 * Wraps a manager icon as AppIcon.ManagedAppIcon and passes it to the actioner when the card is
 * clicked.
 */
package io.book.marketplace.ui.feature.appIcons

import io.book.marketplace.manager.AppIconManager

internal class AppIconActionCallback(
    val actioner: (AppIcon) -> Unit,
    val manager: AppIconManager.AppIcon
) : () -> Unit {
    override fun invoke() {
        val icon = AppIcon.ManagedAppIcon(manager)
        actioner.invoke(icon)
    }
}
