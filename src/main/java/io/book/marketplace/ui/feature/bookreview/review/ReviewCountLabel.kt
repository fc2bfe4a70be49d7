/*
 * Shows the review's word count as a centred caption from a formatted string resource; when the
 * state has no count yet, the label is formatted with 0.
 */
package io.book.marketplace.ui.feature.bookreview.review

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R

@Composable
fun ReviewCountLabel(state: BookReviewState) {
    val wordsCount = state.wordsCount
    Text(
        text = stringResource(R.string.book_review_count, wordsCount ?: 0),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption
    )
}
