/*
 * Shows one string as centred text in the theme's body2 style.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

@Composable
fun TitleTextComposable(value: String) = Text(
    text = value,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.body2
)
