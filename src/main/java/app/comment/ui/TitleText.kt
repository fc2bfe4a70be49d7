/*
 * Shows a line of text in the theme's subtitle1 style.
 */
package app.comment.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TitleText(text: String) {
    Text(text = text, style = MaterialTheme.typography.subtitle1)
}
