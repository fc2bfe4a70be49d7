/*
 * Exposes ReaderViewModel.onDonateIconClick as a no-argument donation callback.
 */
package io.book.marketplace.ui.feature.reader

typealias OpenDonationsFunction = () -> Unit

fun openDonationsAction(reader: ReaderViewModel): () -> Unit {
    return reader::onDonateIconClick
}
