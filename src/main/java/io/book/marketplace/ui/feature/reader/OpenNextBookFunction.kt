/*
 * Exposes ReaderViewModel.openNextBook as a no-argument callback for UI code.
 */
package io.book.marketplace.ui.feature.reader

typealias OpenNextBookFunction = () -> Unit

fun openNextBookAction(reader: ReaderViewModel): () -> Unit {
    return reader::openNextBook
}
