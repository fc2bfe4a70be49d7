package io.book.marketplace.ui.feature.reader

/**
 * The returned lambda is bound to this reader instance.
 */
fun updateCommentsCountAction(reader: ReaderViewModel): (Int) -> Unit {
    return reader::updateCommentsCount
}
