/*
 * Pairs a share-callback type with a factory that binds it to ReaderViewModel.onShareClick.
 */
package io.book.marketplace.ui.feature.reader

import androidx.activity.ComponentActivity

typealias ShareLinkFunction = (ComponentActivity) -> Unit

fun shareLinkAction(reader: ReaderViewModel): (ComponentActivity) -> Unit {
    return reader::onShareClick
}
