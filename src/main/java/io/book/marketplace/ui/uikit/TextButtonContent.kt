/*
 * Turns a label into RowScope content showing it as one Text, for button slots.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

fun TextButtonContent(label: String): @Composable RowScope.() -> Unit = {
    Text(label)
}
