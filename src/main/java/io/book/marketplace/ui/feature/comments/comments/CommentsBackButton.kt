package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import io.book.marketplace.ui.uikit.CommentOrderLink

@Composable
fun CommentsBackButton(
    onAction: (CommentsAction) -> Unit
) {
    val backAction = remember(onAction) { { onAction(CommentsAction.Back) } }
    CommentOrderLink(backAction, 0L)
}
