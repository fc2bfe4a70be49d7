/*
 * Lists the five states the reader button can show.
 */
package io.book.marketplace.ui.feature.bookdetails

internal enum class ReaderButton {
    START_READING,
    CONTINUE_READING,
    START_LISTENING ,
    CONTINUE_LISTENING,
    VIEW_MORE
}
