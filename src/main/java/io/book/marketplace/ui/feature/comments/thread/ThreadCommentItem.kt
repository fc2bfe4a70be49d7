package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.g_2
import app.comment.ui.CommentCallback
import app.comment.ui.CommentComposables
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.feature.accountblock.AccountBlockNoOpAction
import io.book.marketplace.ui.feature.bookdetails.ForwardingEventAction
import io.book.marketplace.ui.feature.bookreview.review.ReviewCallback
import io.book.marketplace.ui.feature.bookreview.review.ReviewSelectAction

@Composable
private fun ThreadCommentItem(
    contentState: ThreadViewState.Success,
    actioner: (ThreadAction) -> Unit
) {
    // Each callback is remembered and keyed on what it captures, so it is rebuilt only when
    // actioner or contentState changes.
    CommentComposables.CommentItem(
        comment =  contentState.comment,
        showBook = false,
        onClick = remember(actioner, contentState) { ReviewCallback(actioner, contentState, 2) },
        onProfileClick = remember(actioner) { ReviewSelectAction(2, actioner) },
        onBookClick = remember { AccountBlockNoOpAction(1) },
        bookRatingClick = remember(actioner, contentState) { ForwardingEventAction(actioner, contentState, 1) },
        commentAction = remember(actioner, contentState) { g_2(2, actioner, contentState) },
        onCommentClick = remember(actioner, contentState) { CommentCallback(actioner, contentState, 2) },
        modifier = Modifier.padding(
            horizontal = SpacingTokens.itemHorizontal,
            vertical = SpacingTokens.itemVertical
        )
    )
}
