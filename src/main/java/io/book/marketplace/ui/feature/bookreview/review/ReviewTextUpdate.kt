package io.book.marketplace.ui.feature.bookreview.review

import io.book.marketplace.ui.feature.comments.thread.ThreadState
import app.comment.ui.MessageFieldState

// idx 0 updates the review text, any other value the thread's message field.
internal fun ReviewTextUpdate(v: String, idx: Int) = when (idx) {
    // The branches yield lambdas over different state types, so the result is typed as their
    // common supertype.
    0 -> { m: BookReviewState -> m.copy(reviewText = v) }
    else -> { t: ThreadState -> t.copy(messageFieldState = t.messageFieldState.copy(text = v)) }
}
