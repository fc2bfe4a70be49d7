/*
 * User intents for the edit-library screen; ToggleBook carries the book the user tapped.
 */
package io.book.marketplace.ui.feature.editlibrary

sealed interface EditLibraryAction {

    object Retry : EditLibraryAction

    object Back : EditLibraryAction

    object Confirm : EditLibraryAction

    object Dismiss : EditLibraryAction

    class ToggleBook(val book: LibraryBookSelection) : EditLibraryAction
}
