/*
 * Supplies one lazy-grid item that shows a full-width circular progress indicator. It is kept as a
 * val, so every use shares the same lambda.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.uikit.CircularProgress

object RankTabComposables {
    val rankTabGridItem: @Composable LazyGridItemScope.() -> Unit = {
        CircularProgress(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
