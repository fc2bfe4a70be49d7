/*
 * Hosts Google sign-in in a Compose screen. It collects the view model's state, shows a close
 * dialog on error and a placeholder dialog otherwise, and calls onClose once state.closeScreen is
 * true. GoogleSignInLauncher registers a result callback with the activity's result registry when
 * it enters composition and unregisters it when it leaves. Every SignInResult goes to
 * viewModel.onGoogleSignInResult. A cached Google account can skip the sign-in screen and report
 * success directly, and in that case there is no launcher to release.
 */
package io.book.marketplace.ui.feature.authorization.google

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.activity.result.ActivityResultLauncher
import app.auth.google.GoogleSignInContract
import app.auth.google.SignInResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.book.marketplace.R
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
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

    // Passes a function reference; rememberUpdatedState inside the launcher keeps the newest one
    // without registering again.
    GoogleSignInLauncher(viewModel::onGoogleSignInResult)

    // Keyed on closeScreen, so the effect reruns only when that flag changes; onClose fires when
    // the flag is true at first composition or turns true later.
    LaunchedEffect(state.closeScreen) { if (state.closeScreen) onClose() }
}

@Composable
private fun AuthGoogleStatus(
    state: AuthProviderScreenState,
    onClose: () -> Unit,
) {
    // The error dialog takes priority; any state without showErrorDialog shows the placeholder.
    when {
        state.showErrorDialog -> {
            showCloseDialog(onClose)
        }

        else -> showPlaceholderDialog()
    }
}

@Composable
private fun GoogleSignInLauncher(
    onResult: (SignInResult) -> Unit
) {
    // Lets the registered callback reach the newest onResult even though the DisposableEffect
    // below does not restart for a new lambda.
    val currentOnResult = rememberUpdatedState(onResult)

    // The cast throws ClassCastException if the local context is not itself a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity

    // Keyed on the activity, so registration and launch happen once per activity, and a new
    // activity disposes the old launcher first.
    DisposableEffect(activity) {
        val launcher = activity.registerGoogleSignIn { currentOnResult.value(it) }
        // The launcher is null when the cached-account path answered without registering, so there
        // is nothing to unregister.
        onDispose { launcher?.unregister() }
    }
}

/**
 * A cached, unexpired account with an ID token reports success at once and skips the sign-in
 * screen; otherwise the sign-in screen is launched and its launcher returned for release.
 */
private fun ComponentActivity.registerGoogleSignIn(
    onResult: (SignInResult) -> Unit
): ActivityResultLauncher<GoogleSignInOptions>? {
    // Requests an ID token for the web client ID in resources, plus the email; that ID token is
    // what the view model later sends to the join.
    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(R.string.default_web_client_id))
        .requestEmail()
        .build()
    // Returns null when no account is remembered for this context.
    val account = GoogleSignIn.getLastSignedInAccount(this)
    val token = account?.idToken
    if (account != null && !account.isExpired && token != null) {
        onResult(
            SignInResult.Success(
                token,
                account.email,
                AdditionalSignUpInfo(account.displayName, account.photoUrl?.toString(), null)
            )
        )
        return null
    }
    val launcher = activityResultRegistry.register("google_sign_in_callback", GoogleSignInContract(), onResult)
    // Launching right after registration opens the sign-in screen as soon as the effect runs.
    launcher.launch(options)
    return launcher
}
