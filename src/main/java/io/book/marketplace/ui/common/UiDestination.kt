/*
 * Lists the screens the UI can name as destinations, plus UNKNOWN.
 */
package io.book.marketplace.ui.common

enum class UiDestination  {
    UNKNOWN,
    LIBRARY,
    DISCOVER,
    BOOK_DETAILS,
    READER,
    LOCKED_CHAPTER,
    UNLOCK_CHAPTERS,
    MY_PROFILE,
    GIFTS,
    PUSH,
    COMMENTS,
    COMMENT_REPLIES,
    AUTHOR_DONATIONS,
}
