/*
 * Runs once per entry into composition, since its key true never changes: it asks the library to
 * open the filter, then sends Refresh.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.ui.feature.library.LibraryAction

@Composable
internal fun ViewedScreenEffect(libraryActioner: (LibraryAction) -> Unit, viewModel: ViewedViewModel) {
    LaunchedEffect(true) {
        libraryActioner(LibraryAction.OpenFilter)
        viewModel.submitAction(ViewedAction.Refresh)
    }
}
