/*
 * Shared view model for the auth screens: it holds AuthState, owns one child view model per
 * sign-in method, and turns user actions into state changes, analytics events and method-selection
 * events. The initial recommended provider comes from the repository, and any later non-null
 * provider from its state flow reopens the error dialog with that provider. Each child reports
 * finished joins back through trackJoin with its own provider, while subclasses decide what
 * showSignIn, showSignUp and onCloseRequest mean. Chosen methods leave through authMethodEvents
 * and sign-up details through signUpInfoEvents.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.auth.FacebookAuthManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.feature.authorization.email.AuthEmailViewModel
import io.book.marketplace.ui.feature.authorization.facebook.AuthFacebookViewModel
import io.book.marketplace.ui.feature.authorization.google.AuthGoogleViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

abstract class BaseAuthViewModel(
    authNavigationType: AuthNavigationType,
    joinUseCase: JoinUseCase,
    facebookAuthManager: FacebookAuthManager,
    useCaseExecutor: UseCaseExecutor,
    showCloseIcon: Boolean,
    val authRepository: AuthRepository,
    val analyticsManager: AnalyticsManager
) : StateViewModel<AuthState>(
    AuthState(
        authNavigationType = authNavigationType,
        isLoading = false,
        showErrorDialog = false,
        recommendedAuthProvider = authRepository.provider,
        showCloseIcon = showCloseIcon
    )
),
    ViewModelStoreOwner {

    /**
     * A private store for the child view models, so that they are cleared along with this one in
     * clearComponents.
     */
    override val viewModelStore = ViewModelStore()

    init {
        // Any non-null value from authStateFlow is the provider the account must sign in with: it
        // opens the dialog that recommends it.
        updateStateOnEach({ provider -> copy(showErrorDialog = true, recommendedAuthProvider = provider) }, authRepository.authStateFlow.filterNotNull())
        // Runs only after updateStateOnEach has been set up, and passes the navigation type fixed
        // by the subclass on to the repository.
        authRepository.navigateTo(currentState.authNavigationType)
    }

    /**
     * Facebook joins go through AuthActionAdapter, which tags them FACEBOOK, while Google and
     * email pass lambdas that carry their own provider.
     */
    val facebookAuth = AuthFacebookViewModel(joinUseCase, facebookAuthManager, useCaseExecutor, AuthActionAdapter(this))

    val googleAuth = AuthGoogleViewModel(joinUseCase, useCaseExecutor) { joinType, signUpInfo ->
        trackJoin(joinType, signUpInfo, AuthProvider.GOOGLE)
    }

    val emailAuth = AuthEmailViewModel(joinUseCase, useCaseExecutor) { joinType, signUpInfo ->
        trackJoin(joinType, signUpInfo, AuthProvider.PASSWORD)
    }

    val authMethodEvents = SharedEvents<AuthMethod>()

    val signUpInfoEvents = SharedEvents<AdditionalSignUpInfo?>()

    /**
     * This block must come after the three child properties, because Kotlin runs initializers and
     * init blocks in declaration order, and any earlier the children would still be null. The keys
     * are class names, so each child type is stored exactly once.
     */
    init {
        viewModelStore.put(AuthFacebookViewModel::class.java.name, facebookAuth)
        viewModelStore.put(AuthGoogleViewModel::class.java.name, googleAuth)
        viewModelStore.put(AuthEmailViewModel::class.java.name, emailAuth)
    }

    /**
     * Clears the children before the base class does its own cleanup.
     */
    override fun clearComponents() {
        viewModelStore.clear()
        super.clearComponents()
    }

    abstract fun showSignIn()

    abstract fun showSignUp()

    /**
     * Called when the user closes the screen; the start flow signs in anonymously first.
     */
    open fun onCloseRequest() = Unit

    /**
     * Logs one join event whose auth_provider parameter names the provider; here only the provider
     * shapes the event. For example, GOOGLE logs join under join_now with IdParam("google").
     */
    open fun trackJoin(joinType: JoinType, additionalSignUpInfo: AdditionalSignUpInfo?, authProvider: AuthProvider) {
        val param = when (authProvider) {
            AuthProvider.FACEBOOK -> Event.Param.IdParam("facebook")
            AuthProvider.GOOGLE -> Event.Param.IdParam("google")
            AuthProvider.APPLE -> Event.Param.IdParam("apple")
            AuthProvider.PASSWORD -> Event.Param.IdParam("password")
        }
        analyticsManager.logEvent("join", "join_now", mapOf("auth_provider" to param))
    }

    /**
     * Handles every AuthAction: Back calls showSignUp and Reset calls showSignIn, Dismissed and
     * Retried only hide the dialog, and Resumed, Refreshed, PrivacyClicked and TermsClicked do
     * nothing here.
     */
    fun handleAction(action: AuthAction) {
        when (action) {
            AuthAction.Cancelled -> {
                analyticsManager.logEvent("click_close", "join_now")
                onCloseRequest()
            }
            AuthAction.Dismissed -> reduceState { copy(showErrorDialog = false) }
            AuthAction.Back -> showSignUp()
            AuthAction.Reset -> showSignIn()
            AuthAction.Retried -> reduceState { copy(showErrorDialog = false) }
            AuthAction.Resumed, AuthAction.Refreshed, AuthAction.PrivacyClicked, AuthAction.TermsClicked -> Unit
            is AuthAction.MethodSelected -> selectAuthMethod(action.authMethod)
            is AuthAction.ProviderSelected -> {
                val provider = action.authProvider
                reduceState { copy(showErrorDialog = false) }
                // The dialog is hidden at once, while the pending provider is cleared and the
                // method is chosen inside a coroutine on viewModelScope.
                viewModelScope.launch {
                    // Apple sign-in is handled through the Google flow
                    val authMethod = when (provider) {
                        AuthProvider.GOOGLE, AuthProvider.APPLE -> AuthMethod.GOOGLE
                        AuthProvider.FACEBOOK -> AuthMethod.FACEBOOK
                        AuthProvider.PASSWORD -> AuthMethod.EMAIL
                    }
                    // This call comes before selectAuthMethod emits, so the repository no longer
                    // holds a pending provider when the method event goes out.
                    authRepository.setPendingProvider(null)
                    selectAuthMethod(authMethod)
                }
            }
        }
    }

    /**
     * Logs a click event named after the method, so EMAIL logs click_email under join_now, and
     * then emits the method to whoever collects authMethodEvents.
     */
    open fun selectAuthMethod(authMethod: AuthMethod) {
        val itemId = when (authMethod) {
            AuthMethod.FACEBOOK -> "click_facebook"
            AuthMethod.GOOGLE -> "click_google"
            AuthMethod.EMAIL -> "click_email"
        }
        analyticsManager.logEvent(itemId, "join_now")
        authMethodEvents.emitEvent(authMethod)
    }
}
