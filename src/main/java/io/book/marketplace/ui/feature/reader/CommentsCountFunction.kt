/*
 * Adapts ReaderViewModel.updateCommentsCount into a plain Int callback.
 */
package io.book.marketplace.ui.feature.reader

typealias CommentsCountFunction = (Int) -> Unit

fun updateCommentsCountAction(reader: ReaderViewModel): (Int) -> Unit {
    return reader::updateCommentsCount
}
