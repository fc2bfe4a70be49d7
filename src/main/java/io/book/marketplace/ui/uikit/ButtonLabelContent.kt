/*
 * Draws a button label as one Text in the button typography, ending overflowing text with an
 * ellipsis. invoke takes the RowScope as a plain argument so an instance can be called from a
 * Row's content.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal class ButtonLabelContent(
    private val text: String,
){
    @Composable
    operator fun invoke(c: RowScope) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.button
        )
    }
}
