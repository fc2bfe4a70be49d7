/*
 * Draws one SortOrderItem per order in the given sequence and marks as selected the one equal to
 * the success state's commentOrder.
 */
package io.book.marketplace.ui.feature.comments.comments

import io.book.marketplace.domain.feature.comments.model.CommentOrder

import androidx.compose.runtime.Composable

@Composable
internal fun CommentOrderList(
    orders: List<CommentOrder>,
    selectedOrder: CommentsViewState.Success,
    onAction: (CommentsAction) -> Unit
) {
    orders.forEach { order ->
        SortOrderItem(order, order == selectedOrder.commentOrder, onAction)
    }
}
