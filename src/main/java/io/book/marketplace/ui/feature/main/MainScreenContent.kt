/*
 * Renders the main screen container with the current route and only the gifts badge flag taken
 * from state.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun MainScreenContent(
    onAction: (MainAction) -> Unit,
    route: MainRoute?,
    state: State<MainState>,
) {
    ScreenContainer(
        onAction = onAction,
        showGiftsBadge = state.value.showGiftsBadge,
        route = route
    )
}
