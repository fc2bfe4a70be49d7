/*
 * Adds a reset button labelled from a string resource. It is a ColumnScope extension, so it can
 * only be called inside a Column. The button has large start and end padding, medium top padding
 * and no bottom padding.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import app.reader.theme.SpacingTokens

@Composable
fun ColumnScope.EmptyMessageContent(
    onClick: () -> Unit
) {
            PrimaryButton(
                stringResource(R.string.reset),
                onClick, modifier = Modifier.padding(
                    start = SpacingTokens.large,
                    top = SpacingTokens.medium,
                    end = SpacingTokens.large
                )
            )
}
