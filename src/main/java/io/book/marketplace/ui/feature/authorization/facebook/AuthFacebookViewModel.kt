/*
 * Drives the Facebook sign-in screen: a FacebookCallback receives the login outcome, and each
 * outcome becomes an update to a state flow that the screen reads as uiState. A successful login
 * passes the access token string, together with this view model, to JoinWithFacebookCoroutine on
 * viewModelScope, so clearing the view model cancels that work. The callbackManager must be
 * assigned from outside before clearComponents can unregister it from the shared LoginManager.
 */
package io.book.marketplace.ui.feature.authorization.facebook

import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.manager.auth.FacebookAuthManager
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.feature.authorization.AuthProviderScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AuthFacebookViewModel(
    internal val joinUseCase: JoinUseCase,
    val facebookAuthManager: FacebookAuthManager,
    internal val useCaseExecutor: UseCaseExecutor,
    internal val onSuccessAuth: (JoinType, AdditionalSignUpInfo?) -> Unit
) : ComponentViewModel() {

    val permissions = listOf("public_profile,email")

    /**
     * Null until assigned from outside; clearComponents skips unregistering while it is still
     * null.
     */
    var callbackManager: CallbackManager? = null

    /**
     * A custom getter, so every read goes to facebookAuthManager rather than to a value captured
     * at construction.
     */
    internal val userInfoSource get() = facebookAuthManager.userInfoSource

    /**
     * Kept internal so code in the module can push transitions, while uiState exposes the same
     * flow read-only.
     */
    internal val stateFlow = MutableStateFlow(AuthProviderScreenState.DEFAULT)
    val uiState = stateFlow.asStateFlow()

    /**
     * The login result: a token starts the join, a cancel closes the screen, an error shows the
     * dialog.
     */
    val loginCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            viewModelScope.launch {
                JoinWithFacebookCoroutine(this@AuthFacebookViewModel, result.accessToken.token).run()
            }
        }

        override fun onCancel() {
            stateFlow.update { it.stateAuthCancel() }
        }

        override fun onError(error: FacebookException) {
            stateFlow.update { it.stateAuthError() }
        }
    }

    /**
     * Dismissing the error dialog reuses the cancel transition instead of resetting to DEFAULT.
     */
    fun onCloseErrorDialog() {
        stateFlow.update { it.stateAuthCancel() }
    }

    override fun clearComponents() {
        callbackManager?.let { manager ->
            // Drops the login callback registered with the Facebook login manager
            LoginManager.getInstance().unregisterCallback(manager)
        }
        // Base cleanup runs only after the Facebook callback has been detached.
        super.clearComponents()
    }
}
