/*
 * Picks the comments screen title from the view state. Only a Success state with a positive total
 * uses the heading string; every other case uses the plain title.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.book.marketplace.R

@Composable
fun CommentsTitleText(
    contentToDisplay: CommentsViewState
) {
    Text(
        text = when (contentToDisplay) {
            is CommentsViewState.Success -> {
                val total = contentToDisplay.totalCommentsCount
                // A null or zero total falls back to the plain title; 12, for example, selects the
                // heading resource, which is formatted with no arguments.
                if (total != null && total > 0) {
                    stringResource(R.string.comments_heading, *emptyArray<Any>())
                } else {
                    stringResource(R.string.comments_title)
                }
            }
            else -> stringResource(R.string.comments_title)
        }
    )
}
