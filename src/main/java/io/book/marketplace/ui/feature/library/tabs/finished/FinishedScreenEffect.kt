/*
 * Sends a single OpenFilter action to the library callback when called.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import io.book.marketplace.ui.feature.library.LibraryAction

private suspend fun FinishedScreenEffect(libraryActioner: (LibraryAction) -> Unit) {
    libraryActioner(LibraryAction.OpenFilter)
}
