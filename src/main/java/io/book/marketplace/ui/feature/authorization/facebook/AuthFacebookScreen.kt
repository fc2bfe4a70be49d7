/*
 * Runs the Facebook sign-in screen. On first composition it reads the current Facebook access
 * token. An unexpired token goes straight to the join sequence. Otherwise it registers the view
 * model's login callback with the CallbackManager taken from LocalCallbackManager, then starts the
 * read-permission login. The screen then watches uiState: it calls onClose once closeScreen is
 * true and picks a dialog from showErrorDialog. An ancestor must provide LocalCallbackManager, or
 * reading it throws.
 */
package io.book.marketplace.ui.feature.authorization.facebook

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import io.book.marketplace.ui.feature.authorization.AuthProviderScreenState
import io.book.marketplace.ui.uikit.showCloseDialog
import io.book.marketplace.ui.uikit.showPlaceholderDialog
import kotlinx.coroutines.launch

/**
 * Composition Local in use for providing Facebook's [CallbackManager]
 */
val LocalCallbackManager =
    staticCompositionLocalOf<CallbackManager> { error("CallbackManager is not provided") }

/**
 * Authorization screen for Facebook provider
 */
@Composable
fun AuthFacebookScreen(
    viewModel: AuthFacebookViewModel,
    onClose: () -> Unit
) {

    // The cast throws if the context is not a ComponentActivity; the login call below needs this
    // activity.
    val activity = LocalContext.current as ComponentActivity
    val facebookCallbackManager = LocalCallbackManager.current



    LaunchedEffect(Unit) {
        val accessToken = AccessToken.getCurrentAccessToken()

        when {
            accessToken != null && !accessToken.isExpired -> {
                // The join runs in viewModelScope, not the effect's scope, so it is not cancelled
                // when this composable leaves composition.
                viewModel.viewModelScope.launch {
                    JoinWithFacebookCoroutine(
                        viewModel = viewModel,
                        token = accessToken.token
                    ).run()
                }
            }
            else -> {

                // Login is started only once per view model
                if (viewModel.callbackManager == null) {

                    // Storing the manager marks login as started, so re-running this effect with
                    // the same view model never registers or launches login twice.
                    viewModel.callbackManager = facebookCallbackManager

                    val manager = LoginManager.getInstance()

                    val callback = viewModel.loginCallback

                    manager.registerCallback(
                        facebookCallbackManager,
                        callback
                    )


                    LoginManager.getInstance()
                        .logInWithReadPermissions(
                            activity,
                            viewModel.permissions
                        )
                }
            }
        }
    }

    val uiState by viewModel.uiState.collectAsState()

    // Keyed on closeScreen, so the effect runs again whenever the flag changes, but closes only
    // when it is true.
    LaunchedEffect(key1 = uiState.closeScreen) {
        if (uiState.closeScreen) {
            onClose()
        }
    }

    ErrorDialogContent(
        uiState = uiState,
        onClose = viewModel::onCloseErrorDialog
    )
}



@Composable
fun ErrorDialogContent(
    uiState: AuthProviderScreenState,
    onClose: () -> Unit
) {
    if (uiState.showErrorDialog) {
        showCloseDialog(onClose)
    } else {
        showPlaceholderDialog()
    }
}
