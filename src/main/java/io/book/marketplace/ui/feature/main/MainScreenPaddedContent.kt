/*
 * Lays out the main screen's current book section to fill the available space, inset by the
 * caller's padding. Reading state.value here ties this composable to the state, so it recomposes
 * when MainState changes.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

@Composable
private fun MainScreenPaddedContent(
    navHost: NavHostController,
    onAction: (MainAction) -> Unit,
    state: State<MainState>,
    paddingValue: PaddingValues,
) {
    CurrentBookSection(
        navController = navHost,
        state = state.value,
        onAction = onAction,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValue)
    )
}
