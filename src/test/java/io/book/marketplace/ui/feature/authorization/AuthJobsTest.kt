/*
 * Drives the sign-in, sign-up, account-linking, password-reset and email-prompt flows through
 * their view models and the auth use cases, all built on this class's one SignInFixture. Each test
 * feeds input through the public handlers and then polls with fixture.await until a state or event
 * shows up. It finally checks FirebaseAuth's current user or the stored mail documents. Before
 * each test the fixture signs out and clears the document store, so no user or mail carries over
 * between tests.
 */
package io.book.marketplace.ui.feature.authorization

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import app.auth.google.GoogleSignInContract
import app.auth.google.SignInResult
import backend.Accounts
import backend.DocumentStore
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import errors.CodedError
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.auth.AuthSyncUseCase
import io.book.marketplace.domain.feature.auth.SendEmailConfirmationUseCase
import io.book.marketplace.domain.feature.auth.SignInWithWebAuthTokenUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.manager.auth.FacebookAuthManager
import io.book.marketplace.manager.deeplink.DeepLink
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordViewModel
import io.book.marketplace.ui.feature.emailconfirmation.EmailPromptState
import io.book.marketplace.ui.feature.emailconfirmation.EmailPromptViewModel
import android.net.Uri
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

/** Sign-in, sign-up, linking, password reset and email confirmation through their view models and use cases over the Auth stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthJobsTest {

    /**
     * JUnit makes a new instance, and so a new fixture, for each test. FirebaseAuth.getInstance
     * and DocumentStore are still shared across tests, which is why signedOut runs before each
     * one.
     */
    private val fixture = SignInFixture()

    @Before
    fun signedOut() = fixture.signedOut()

    /**
     * Blocks until the anonymous sign-in task finishes and returns the new guest uid. Later
     * assertions compare against it to tell a linked account from a replaced one.
     */
    private fun signInAnonymously(): String = runBlocking {
        fixture.auth.signInAnonymously().await()
        fixture.auth.currentUser!!.uid
    }

    /**
     * Builds the start screen's view model with a fresh deep-link manager whose sources carry no
     * link, so no link interferes with the flow under test.
     */
    private fun startAuth() = StartAuthViewModel(fixture.joinUseCase, FacebookAuthManager(), fixture.useCaseExecutor,
        fixture.analyticsManager, fixture.authRepository, fixture.deepLinksManager(),
        SignInWithWebAuthTokenUseCase(fixture.backend.dispatchers, fixture.authRepository),
        AuthSyncUseCase(fixture.authRepository))

    // The start screen's email method signs the catalogue reader in and ends the screen.
    @Test
    fun startScreenSignsInWithEmailAndEnds() {
        val viewModel = startAuth()
        viewModel.handleAction(AuthAction.MethodSelected(AuthMethod.EMAIL))
        viewModel.emailAuth.onEmailChanged("reader@example.com")
        viewModel.emailAuth.onPasswordChanged("secret123")
        // Waits for the start screen's initial loading to end before the login is sent.
        fixture.await { !viewModel.currentState.isLoading }
        viewModel.emailAuth.onLogin()

        fixture.await { viewModel.state.value }
        assertEquals("reader-1", fixture.auth.currentUser!!.uid)
    }

    // Closing the start screen goes on as a guest.
    @Test
    fun closingTheStartScreenSignsInAsGuest() {
        val viewModel = startAuth()
        assertTrue(viewModel.currentState.showCloseIcon)
        fixture.await { !viewModel.currentState.isLoading }
        // Cancelled is sent only after loading ends. The screen then finishes with an anonymous
        // user rather than with no user.
        viewModel.handleAction(AuthAction.Cancelled)

        fixture.await { viewModel.state.value }
        assertTrue(fixture.auth.currentUser!!.isAnonymous)
    }

    // An authToken link on the start screen signs in with that web token.
    @Test
    fun aWebTokenLinkSignsInOnTheStartScreen() {
        val manager = fixture.deepLinksManager()
        val viewModel = StartAuthViewModel(fixture.joinUseCase, FacebookAuthManager(), fixture.useCaseExecutor,
            fixture.analyticsManager, fixture.authRepository, manager,
            SignInWithWebAuthTokenUseCase(fixture.backend.dispatchers, fixture.authRepository),
            AuthSyncUseCase(fixture.authRepository))
        // The token is minted for reader-2, so the uid checked below shows that the token from the
        // link did the sign-in.
        val token = Accounts.mintCustomToken("reader-2")
        // Setting the pending link directly takes the place of a link source. The token goes in as
        // the link's last argument, and the start screen signs in with it.
        manager.pendingDeepLinkState.value = DeepLink(UUID.randomUUID(), DeepLink.DeepLinkRoute.LibraryRoute,
            Uri.parse("bookapp://bookapp.example/library"), token)

        fixture.await { viewModel.state.value }
        assertEquals("reader-2", fixture.auth.currentUser!!.uid)
    }

    // The silent sign-in makes a guest; an empty web token is refused.
    @Test
    fun silentSignInMakesAGuestAndAnEmptyTokenIsRefused() = runBlocking {
        // With nobody signed in, the sync use case succeeds by creating an anonymous user.
        assertTrue(AuthSyncUseCase(fixture.authRepository).execute(NoParam) is Result.Success)
        assertTrue(fixture.auth.currentUser!!.isAnonymous)

        // An empty token comes back as a Result.Failure, not as a thrown exception.
        val refused = SignInWithWebAuthTokenUseCase(fixture.backend.dispatchers, fixture.authRepository).execute("")
        assertTrue(refused is Result.Failure)
    }

    // The sign-in wall links a new email account to the guest, keeping its uid.
    @Test
    fun signUpOnTheWallLinksTheGuestAccount() {
        val uid = signInAnonymously()
        val viewModel = fixture.standardAuth()
        val signUps = CopyOnWriteArrayList<AdditionalSignUpInfo?>()
        // Sign-up events are collected on the backend scope into a CopyOnWriteArrayList, so the
        // collecting coroutine can add to it while the test thread reads it.
        viewModel.signUpInfoEvents.events.onEach { signUps.add(it) }.launchIn(fixture.backend.scope)
        viewModel.emailAuth.onEmailChanged("new-reader@example.com")
        viewModel.emailAuth.onPasswordChanged("long-password")
        viewModel.emailAuth.onLogin()

        // The wait stops on either outcome, a sign-up event or an error. A failed link then shows
        // up in the assertion below instead of as a ten-second timeout.
        fixture.await { !viewModel.emailAuth.isLoading.value && (signUps.isNotEmpty() || viewModel.emailAuth.error.value != null) }
        assertNull(viewModel.emailAuth.error.value)
        // The same uid, no longer anonymous, means the email account was linked onto the guest.
        // isDone stays false because this path emits sign-up info instead of closing the wall.
        assertEquals(uid, fixture.auth.currentUser!!.uid)
        assertFalse(fixture.auth.currentUser!!.isAnonymous)
        assertFalse(viewModel.isDone.value)
    }

    // A known email with the right password signs in (no new account), and the wall closes.
    @Test
    fun anExistingEmailSignsInAndClosesTheWall() {
        signInAnonymously()
        val viewModel = fixture.standardAuth()
        viewModel.emailAuth.onEmailChanged("reader@example.com")
        viewModel.emailAuth.onPasswordChanged("secret123")
        viewModel.emailAuth.onLogin()

        // The guest uid gives way to reader-1, because an existing account signs in instead of
        // being linked.
        fixture.await { viewModel.isDone.value }
        assertEquals("reader-1", fixture.auth.currentUser!!.uid)
    }

    // A wrong password shows the error dialog and leaves the guest signed in.
    @Test
    fun aWrongPasswordShowsTheErrorDialog() {
        val uid = signInAnonymously()
        val viewModel = fixture.standardAuth()
        viewModel.emailAuth.onEmailChanged("reader@example.com")
        viewModel.emailAuth.onPasswordChanged("wrong-password")
        viewModel.emailAuth.onLogin()

        fixture.await { viewModel.emailAuth.error.value != null }
        // The error's cause is cast to CodedError without a check, so any other cause type fails
        // the test with a ClassCastException.
        assertEquals(2, (viewModel.emailAuth.error.value!!.cause as CodedError).code)
        assertFalse(viewModel.isDone.value)
        assertEquals(uid, fixture.auth.currentUser!!.uid)
    }

    // A malformed email and a short password are marked on their fields.
    @Test
    fun aMalformedEmailAndAShortPasswordAreMarkedOnTheirFields() {
        val viewModel = fixture.standardAuth()
        viewModel.emailAuth.onEmailChanged("reader-at-example")
        viewModel.emailAuth.onPasswordChanged("long-password")
        viewModel.emailAuth.onLogin()
        fixture.await { viewModel.emailAuth.emailValidationError.value != null }
        assertEquals("The email address is badly formatted.", viewModel.emailAuth.emailValidationError.value)

        // The second round fixes the email, so its field error must clear, while the three-letter
        // password sets the password error. currentUser stays null, so neither round created an
        // account.
        viewModel.emailAuth.onEmailChanged("short@example.com")
        viewModel.emailAuth.onPasswordChanged("abc")
        viewModel.emailAuth.onLogin()
        fixture.await { viewModel.emailAuth.passwordValidationError.value != null }
        assertNull(viewModel.emailAuth.emailValidationError.value)
        assertNull(fixture.auth.currentUser)
    }

    // The Google account from the sign-in screen is linked to the guest.
    @Test
    fun googleSignInLinksTheGuest() {
        val uid = signInAnonymously()
        val viewModel = fixture.standardAuth()
        val signUps = CopyOnWriteArrayList<AdditionalSignUpInfo?>()
        viewModel.signUpInfoEvents.events.onEach { signUps.add(it) }.launchIn(fixture.backend.scope)
        // The sign-in intent is fed back as the result data. parseResult with RESULT_OK turns it
        // into SignInResult.Success without opening any screen.
        val intent = GoogleSignIn.getClient(fixture.backend.application, GoogleSignInOptions.DEFAULT_SIGN_IN).signInIntent
        val result = GoogleSignInContract().parseResult(Activity.RESULT_OK, intent)
        assertTrue(result is SignInResult.Success)

        viewModel.googleAuth.onGoogleSignInResult(result)
        fixture.await { signUps.isNotEmpty() }
        // single requires exactly one sign-up event, and the name in it comes from the Google
        // account.
        assertEquals("Reader", signUps.single()!!.name)
        assertEquals(uid, fixture.auth.currentUser!!.uid)
        assertFalse(fixture.auth.currentUser!!.isAnonymous)
    }

    // After logging out, the same Google account signs in to the account it made: no second sign-up.
    @Test
    fun aReturningGoogleUserKeepsTheAccount() {
        val uid = signInAnonymously()
        val signUps = CopyOnWriteArrayList<AdditionalSignUpInfo?>()
        val intent = GoogleSignIn.getClient(fixture.backend.application, GoogleSignInOptions.DEFAULT_SIGN_IN).signInIntent
        // Both view models add to the same signUps list, so its final size counts sign-ups across
        // both sign-ins.
        val first = fixture.standardAuth()
        first.signUpInfoEvents.events.onEach { signUps.add(it) }.launchIn(fixture.backend.scope)
        first.googleAuth.onGoogleSignInResult(GoogleSignInContract().parseResult(Activity.RESULT_OK, intent))
        fixture.await { signUps.isNotEmpty() }

        // Signs out through the repository, not through FirebaseAuth. The same intent is reused,
        // so the second result names the same Google account.
        runBlocking { fixture.authRepository.signOut() }
        val again = fixture.standardAuth()
        again.signUpInfoEvents.events.onEach { signUps.add(it) }.launchIn(fixture.backend.scope)
        again.googleAuth.onGoogleSignInResult(GoogleSignInContract().parseResult(Activity.RESULT_OK, intent))
        fixture.await { again.isDone.value }
        assertEquals(uid, fixture.auth.currentUser!!.uid)
        // The second sign-in ends with isDone and the first uid and emits no event, so the count
        // stays at one.
        assertEquals(1, signUps.size)
    }

    // A cancelled Google sign-in closes its screen without a dialog.
    @Test
    fun aCancelledGoogleSignInClosesItsScreen() {
        val viewModel = fixture.standardAuth()
        // A cancelled result carries no data intent.
        viewModel.googleAuth.onGoogleSignInResult(GoogleSignInContract().parseResult(Activity.RESULT_CANCELED, null))
        fixture.await { viewModel.googleAuth.uiState.value.closeScreen }
        assertFalse(viewModel.googleAuth.uiState.value.showErrorDialog)
    }

    // The Facebook login hands its token to the join, which creates the account.
    @Test
    fun facebookLoginJoins() {
        val viewModel = fixture.standardAuth()
        val signUps = CopyOnWriteArrayList<AdditionalSignUpInfo?>()
        viewModel.signUpInfoEvents.events.onEach { signUps.add(it) }.launchIn(fixture.backend.scope)
        // logInWithReadPermissions takes an Activity. Robolectric's setup moves this one through
        // create, start and resume.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val callbackManager = CallbackManager.Factory.create()
        // The same CallbackManager is given to the view model and registered with the LoginManager
        // singleton, so the login result reaches loginCallback.
        viewModel.facebookAuth.callbackManager = callbackManager
        LoginManager.getInstance().registerCallback(callbackManager, viewModel.facebookAuth.loginCallback)
        LoginManager.getInstance().logInWithReadPermissions(activity, viewModel.facebookAuth.permissions)

        fixture.await { signUps.isNotEmpty() }
        assertEquals("Facebook Reader", signUps.single()!!.name)
        assertNotNull(fixture.auth.currentUser)
        // LoginManager is process-wide, so the callback is unregistered to keep it from firing in
        // later tests.
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    // An email already held by another provider's account names that provider in the dialog.
    @Test
    fun anEmailOfAnotherProviderRecommendsThatProvider() {
        signInAnonymously()
        val viewModel = fixture.standardAuth()
        // No sign-in call is made. Reporting a pending provider on the repository is enough to
        // make the view model show the dialog.
        fixture.authRepository.setPendingProvider(AuthProvider.GOOGLE)

        fixture.await { viewModel.currentState.showErrorDialog }
        assertEquals(AuthProvider.GOOGLE, viewModel.currentState.recommendedAuthProvider)
        // Choosing the recommended provider closes the dialog, after which the repository's auth
        // state is null.
        viewModel.handleAction(AuthAction.ProviderSelected(AuthProvider.GOOGLE))
        fixture.await { !viewModel.currentState.showErrorDialog }
        assertNull(fixture.authRepository.authStateFlow.value)
    }

    // The reset mail goes to a known address; an unknown one shows an error and no dialog.
    @Test
    fun resetPasswordMailsAKnownAddressOnly() {
        val viewModel = ResetPasswordViewModel(fixture.authRepository, UiErrorMapper(fixture.backend.application),
            ErrorEventHandler())
        viewModel.onEmailChanged("nobody@example.com")
        viewModel.onSendClick()
        // The unknown address is tried first. The mail list checked below holds only the known
        // address, so the failed request wrote no mail.
        fixture.await { viewModel.state.value.errorEvent != null }
        assertFalse(viewModel.state.value.showSuccessDialog)

        viewModel.onEmailChanged("reader@example.com")
        viewModel.onSendClick()
        fixture.await { viewModel.state.value.showSuccessDialog }
        assertEquals(listOf("reader@example.com"), DocumentStore.query("mail").map { it.second["to"] })
        // Sending a reset mail does not sign anyone in.
        assertNull(fixture.auth.currentUser)
    }

    // The prompt mails the signed-in reader; a guest without an email gets the failure.
    @Test
    fun emailConfirmationIsSentToTheReadersAddress() {
        signInAnonymously()
        val guestPrompt = EmailPromptViewModel(fixture.backend.scope, SendEmailConfirmationUseCase(fixture.authRepository),
            fixture.analyticsManager)
        guestPrompt.onSendClick()
        // The guest prompt is left in Failed. The single() call below shows that it wrote no mail
        // document.
        fixture.await { guestPrompt.currentState is EmailPromptState.Failed }

        // Signs in with a custom token so the reader has an address for the second prompt to use.
        runBlocking { fixture.auth.signInWithCustomToken("token-reader-1").await() }
        val prompt = EmailPromptViewModel(fixture.backend.scope, SendEmailConfirmationUseCase(fixture.authRepository),
            fixture.analyticsManager)
        prompt.onSendClick()
        fixture.await { prompt.currentState == EmailPromptState.Sent }
        val mail = DocumentStore.query("mail").single().second
        assertEquals("reader@example.com", mail["to"])
        // The kind field must not be password_reset, which marks this document as the confirmation
        // mail and not a reset mail.
        assertNotEquals("password_reset", mail["kind"])
    }
}
