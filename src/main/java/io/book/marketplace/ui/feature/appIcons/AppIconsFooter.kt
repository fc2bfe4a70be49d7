/*
 * Draws a full-width footer bar holding one apply button. The button is enabled only while the
 * state's selected icon differs from its current icon. A click sends AppIcon.DefaultAppIcon
 * through the same actioner the screen uses for every other intent.
 */
package io.book.marketplace.ui.feature.appIcons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ButtonKit.ContainedButton
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.SpacingTokens

/**
 * Bottom bar with the button that applies the selected app icon.
 */
@Composable
internal fun AppIconsFooter(
    state: AppIconsState,
    actioner: (AppIcon) -> Unit,
) {
    Box(
        modifier = Modifier.defaultMinSize(minHeight = UiTokens.ButtonMinHeight).fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        val title = stringResource(R.string.theme_manager_apply_button_title)
        // The button is disabled once the selected and current icons are equal. For example, after
        // the chosen icon has been applied, both fields hold the same icon.
        val applyEnabled = state.selectedIcon != state.currentIcon
        ContainedButton(
            text = title,
            onClick = { actioner.invoke(AppIcon.DefaultAppIcon) },
            modifier = Modifier
                .padding(SpacingTokens.contentPadding)
                .defaultMinSize(minHeight = UiTokens.ButtonMinHeight)
                .fillMaxWidth(),
            enabled = applyEnabled,
        )
    }
}
