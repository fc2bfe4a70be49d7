package io.book.marketplace.ui.feature.reader

/**
 * Bound reference, so each call goes to this reader.
 */
fun openNextBookAction(reader: ReaderViewModel): () -> Unit {
    return reader::openNextBook
}
