/*
 * Holds one lazy-list item body that draws a CircularProgress across the full row width. As an
 * object property, every caller shares the same lambda instance.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.uikit.CircularProgress

internal object BaseBooksListScreenComposables {
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        CircularProgress(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
        )
    }
}
