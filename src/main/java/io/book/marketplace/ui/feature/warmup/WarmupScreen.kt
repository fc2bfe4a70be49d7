/*
 * Draws the warmup screen from WarmupState and turns its navigation flags into callbacks.
 * WarmupScreenRoute gets the Hilt view model and passes it to WarmupScreen. WarmupScreen collects
 * the state flow and calls openOnboarding or openMain when the matching flag is true.
 * WarmupContent shows a spinner while loading, or a retry view on error that sends Start back
 * through submitAction.
 */
package io.book.marketplace.ui.feature.warmup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import app.reader.theme.SpacingTokens

@Composable
fun WarmupContent(
    state: WarmupState,
    onAction: (WarmupAction) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Box {
            // Loading wins over error, and when both are false the box stays empty.
            if (state.isLoading) {
                CircularProgress(modifier = Modifier.align(Alignment.Center))
            } else if (state.isError) {
                EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.horizontalPadding),
                    onRetryClick = { onAction(WarmupAction.Start) }
                )
            }
        }
    }
}
@Composable
internal fun WarmupScreen(
    viewModel: WarmupViewModel,
    openOnboarding: () -> Unit,
    openMain: () -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()
    // Keyed on the flag, so the callback runs when the flag turns true, and runs again only if it
    // goes false and then true again.
    LaunchedEffect(state.openOnboarding) {
        if (state.openOnboarding) {
            openOnboarding()
        }
    }
    LaunchedEffect(state.openMain) {
        if (state.openMain) {
            openMain()
        }
    }
    WarmupContent(state, viewModel::submitAction)
}

@Composable
fun WarmupScreenRoute(
    openOnboarding: () -> Unit,
    openMain: () -> Unit
) {
    val viewModel = hiltViewModel<WarmupViewModel>()
    WarmupScreen(viewModel, openOnboarding, openMain)
}
