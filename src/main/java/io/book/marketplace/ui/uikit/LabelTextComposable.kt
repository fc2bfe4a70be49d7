/*
 * Shows one fixed string resource in the theme's caption style. It takes no parameters, so every
 * call renders the same text.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.R
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun LabelTextComposable() {
    Text(text = stringResource(R.string.cafe_sans_book),
         style = MaterialTheme.typography.caption)
}
