/*
 * Exposes ReaderViewModel.openNextChapter as a no-argument callback for UI code.
 */
package io.book.marketplace.ui.feature.reader

typealias OpenNextChapterFunction = () -> Unit

fun openNextChapterAction(reader: ReaderViewModel): () -> Unit {
    return reader::openNextChapter
}
