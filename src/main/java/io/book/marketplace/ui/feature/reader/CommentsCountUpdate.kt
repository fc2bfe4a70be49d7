/*
 * Sets the chapter comment count in ReaderState, storing null for zero or negative counts, so 0
 * becomes null and 3 stays 3.
 */
package io.book.marketplace.ui.feature.reader

class CommentsCountUpdate(
    private val commentsCount: Int
) : (ReaderState) -> ReaderState {
    override fun invoke(state: ReaderState): ReaderState =
        state.copy(
            currentChapterCommentsCount = if (commentsCount <= 0) null else commentsCount,
        )

}
