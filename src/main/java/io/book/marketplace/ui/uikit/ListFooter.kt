package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The last item of a paged list while its next page loads: a progress indicator.
 */
@Composable
fun ListFooter(modifier: Modifier = Modifier) {
    CircularProgress(modifier)
}
