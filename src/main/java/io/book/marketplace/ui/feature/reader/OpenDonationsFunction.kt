package io.book.marketplace.ui.feature.reader

/**
 * Bound reference; the lambda keeps this reader reachable.
 */
fun openDonationsAction(reader: ReaderViewModel): () -> Unit {
    return reader::openDonations
}
