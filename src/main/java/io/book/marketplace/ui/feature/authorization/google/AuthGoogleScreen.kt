package io.book.marketplace.ui.feature.authorization.google

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import io.book.marketplace.manager.auth.AuthResult
import io.book.marketplace.ui.feature.authorization.AuthProviderScreenState
import io.book.marketplace.ui.uikit.showCloseDialog
import io.book.marketplace.ui.uikit.showPlaceholderDialog

@Composable
fun AuthGoogleScreen(
    viewModel: AuthGoogleViewModel,
    onClose: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()

    AuthGoogleStatus(
        state = state,
        onClose = { viewModel.onCloseErrorDialog() }
    )

    GoogleSignInLauncher(viewModel::onGoogleSignInResult)

    // Keyed on closeScreen, so onClose fires once each time the flag turns true, not on every
    // recomposition.
    LaunchedEffect(state.closeScreen) { if (state.closeScreen) onClose() }
}

@Composable
private fun AuthGoogleStatus(
    state: AuthProviderScreenState,
    onClose: () -> Unit,
) {
    // The error dialog wins; every other state, success included, shows the placeholder.
    when {
        state.showErrorDialog -> {
            showCloseDialog(onClose)
        }

        else -> showPlaceholderDialog()
    }
}

@Composable
private fun GoogleSignInLauncher(
    onResult: (AuthResult) -> Unit
) {
    // The registered callback reads this holder, so a new onResult is used without registering
    // again.
    val currentOnResult = rememberUpdatedState(onResult)

    // Throws ClassCastException when the context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity

    // Registers again only when the activity changes. A null launcher leaves nothing to release on
    // dispose.
    DisposableEffect(activity) {
        val launcher = activity.registerGoogleSignIn { currentOnResult.value(it) }
        onDispose { launcher?.b() }
    }
}
