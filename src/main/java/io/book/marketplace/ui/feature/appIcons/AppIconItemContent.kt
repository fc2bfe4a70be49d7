/*
 * Renders one app icon entry of a lazy list. It looks up the icon by index and uses the shared
 * AppIconsState to work out whether the icon is available, applied or pending. It loads the icon's
 * name and preview, then hands a remembered click callback to AppIconItem.
 */
package io.book.marketplace.ui.feature.appIcons

import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import routes.ComposableRouteContent
import io.book.marketplace.manager.AppIconManager
import resources.drawableResource
import resources.stringResource

class AppIconItemContent(
    private val items: List<AppIconManager.AppIcon>,
    private val state: AppIconsState,
    private val actioner: (Any?) -> Unit,
) : ComposableRouteContent {
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val appIcon = items[index]
        // An icon is unavailable only when it is premium and there is no subscription. For
        // example, premium with hasSubscription false gives false, while every non-premium icon
        // gives true.
        val available = !(appIcon.isPremium && !state.hasSubscription)
        val text = stringResource(composer, appIcon.nameRes)
        val painter = drawableResource(appIcon.previewDrawableRes, composer, 0)
        // The click callback is kept until the actioner or the icon changes
        val invalid = composer.changed(actioner) or composer.changed(appIcon.ordinal)
        var function = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered in this slot yet, so the first
        // composition also builds the callback.
        if (invalid || function === Composer.Empty) {
            function = AppIconActionCallback(actioner, appIcon)
            composer.updateRememberedValue(function)
        }
        // selected compares against currentIcon, the applied icon, and highlited against
        // selectedIcon, the pending choice. They are passed to AppIconItem as highlited first,
        // then selected.
        val selected = appIcon == state.currentIcon
        val highlited = appIcon == state.selectedIcon
        AppIconItem(
            text,
            painter,
            function as () -> Unit,
            highlited,
            selected,
            available,
            x0_2.c(Modifier, 1f),
            composer,
            1572864,
        )
    }
}
