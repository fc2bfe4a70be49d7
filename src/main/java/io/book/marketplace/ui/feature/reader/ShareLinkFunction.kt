package io.book.marketplace.ui.feature.reader

import androidx.activity.ComponentActivity

/**
 * The caller supplies the activity used for sharing.
 */
fun shareLinkAction(reader: ReaderViewModel): (ComponentActivity) -> Unit {
    return reader::shareLink
}
