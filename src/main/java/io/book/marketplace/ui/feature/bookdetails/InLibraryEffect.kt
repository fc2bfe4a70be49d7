/*
 * Syncs the library flag into the held state on change, skipping null so the earlier value stays
 * visible.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun InLibraryEffect(
    inLibrary: Boolean?,
    inLibraryValue: MutableState<Boolean>,
) {
    LaunchedEffect(inLibrary) {
        inLibrary?.let { inLibraryValue.value = it }
    }
}
