package io.book.marketplace.ui.feature.authorization.facebook

import B3.d_2
import com.facebook.login.q_2
import customerio.CustomerIoApi
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.manager.auth.FacebookAuthManager
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.feature.authorization.AuthActionAdapter
import io.book.marketplace.ui.feature.authorization.AuthProviderScreenState
import j3.f_2
import j3.i_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the Facebook callback manager for the screen; clearComponents unregisters it when the view
 * model is torn down.
 */
class AuthFacebookViewModel(
    private val joinUseCase: JoinUseCase,
    val facebookAuthManager: FacebookAuthManager,
    private val useCaseExecutor: UseCaseExecutor,
    private val onSuccessAuth: AuthActionAdapter
) : ComponentViewModel() {

    val permissions = listOf("public_profile,email")

    var callbackManager: f_2? = null

    private val stateFlow = MutableStateFlow(AuthProviderScreenState.DEFAULT)
    val uiState = stateFlow.asStateFlow()

    override fun clearComponents() {
        // A null manager skips unregistering, and only super.clearComponents runs.
        callbackManager?.let { manager ->
            // Drops the login callback registered with the Facebook login manager
            q_2.f.a()
            // A manager that is not a d_2 throws here, after the step above has run and before
            // super.clearComponents.
            if (manager !is d_2) {
                throw i_2("Unexpected CallbackManager, please use the provided Factory.")
            }
            // Only the Login request code entry is removed from the manager.
            manager.a.remove(d_2.c_2.Login.toRequestCode())
        }
        super.clearComponents()
    }

    val customerIoApi = CustomerIoApi(this)
}
