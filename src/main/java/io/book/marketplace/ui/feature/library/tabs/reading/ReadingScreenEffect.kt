package io.book.marketplace.ui.feature.library.tabs.reading

import io.book.marketplace.ui.feature.library.LibraryAction

/**
 * Returns a suspend lambda that sends OpenFilter to the library actioner once each time it is run.
 */
internal fun ReadingScreenEffect(libraryActioner: (LibraryAction) -> Unit): suspend () -> Unit = {
    libraryActioner(LibraryAction.OpenFilter)
}
