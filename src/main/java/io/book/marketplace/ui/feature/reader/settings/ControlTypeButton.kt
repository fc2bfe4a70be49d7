/*
 * Builds the label for one reader control-type option: the enum value picks a string resource, and
 * selection picks one of two theme colors for the text.
 */
package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import app.reader.theme.SpacingTokens

/**
 * Returns a RowScope lambda instead of composing directly, so the caller can pass it as a button's
 * content.
 */
internal fun ControlTypeButton(
    controlType: ReaderSettings.ControlType,
    selected: Boolean,
): @Composable RowScope.() -> Unit = {
    val name = when (controlType) {
        // The when is an expression over the enum, so a new ControlType without a label here fails
        // to compile.
        ReaderSettings.ControlType.FLIP -> R.string.common_flip
        ReaderSettings.ControlType.SCROLL -> R.string.common_scroll
        ReaderSettings.ControlType.AUDIO -> R.string.reader_listen
    }
    val color = if (selected) MaterialTheme.colors.onBackground else MaterialTheme.colors.secondaryVariant
    // Same padding as in FontButton, so both kinds of button line up.
    Text(
        stringResource(name),
        Modifier.padding(horizontal = SpacingTokens.textPadding),
        color,
        style = MaterialTheme.typography.button,
    )
}
