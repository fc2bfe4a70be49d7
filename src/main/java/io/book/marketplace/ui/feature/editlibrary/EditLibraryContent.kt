/*
 * Draws the screen's confirm button, centred and capped at the card width, and reports a tap to
 * onAction as Confirm.
 */
package io.book.marketplace.ui.feature.editlibrary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens

@Composable
internal fun EditLibraryContent(
    state: EditLibraryState,
    onAction: (EditLibraryAction) -> Unit
) {
    // True only when at least one book is selected. A null list or an empty one gives false
    // because of the == true check.
    val isButtonEnabled = state.books?.any { it.selected } == true

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters here. The padding sits outside the width cap, so the button fills
        // the padded area up to cardWidth.
        PrimaryButton(
            modifier = Modifier
                .padding(SpacingTokens.d)
                .widthIn(max = UiTokens.cardWidth)
                .fillMaxWidth(),
            text = stringResource(2131886339),
            onClick = { onAction(EditLibraryAction.Confirm) },
            isEnabled = isButtonEnabled
        )
    }
}
