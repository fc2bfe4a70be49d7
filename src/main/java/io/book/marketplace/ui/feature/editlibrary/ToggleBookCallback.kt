/*
 * A zero-argument click callback that sends ToggleBook with its bound book to onAction on each
 * call.
 */
package io.book.marketplace.ui.feature.editlibrary

internal class ToggleBookCallback(
    private val onAction: (EditLibraryAction) -> Unit,
    private val book: LibraryBookSelection
) : () -> Unit {
    override fun invoke() {
        onAction(EditLibraryAction.ToggleBook(book))
    }
}
