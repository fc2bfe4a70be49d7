/*
 * Draws the reader screen from the current UI state and places the settings bottom sheet after it.
 * Two remembered callbacks are handed to ReaderScreen: one built over the back-press dispatcher,
 * the other over the scope, view model and sheet state.
 */
package io.book.marketplace.ui.feature.reader

import androidx.activity.i_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Z0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.remember
import io.book.marketplace.ui.feature.chapters.ChapterLambda
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsBottomSheet
import kotlinx.coroutines.CoroutineScope
import lambdas.ActivityLambda

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReaderContent(
    backPressedDispatcher: i_2,
    scope: CoroutineScope,
    settingsSheetState: Z0_2,
    viewModel: ReaderViewModel,
    readerState: n0_2<ReaderUiState>
) {
    val state = readerState.value
    // Shared lambda classes: the number selects which body runs.
    val function = remember(backPressedDispatcher) {
        ActivityLambda(backPressedDispatcher, 3)
    }
    // Keyed on all three captured values, so a new scope, view model or sheet state yields a fresh
    // callback.
    val function1 = remember(scope, settingsSheetState, viewModel) {
        ChapterLambda(scope, 2, viewModel, settingsSheetState)
    }
    ReaderScreen(state, function, function1)
    ReaderSettingsBottomSheet(settingsSheetState)
}
