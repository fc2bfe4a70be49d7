/*
 * Builds the app's real repositories and use cases by hand on one Backend and checks what the
 * settings, account block, debug info, contact support and my-profile ViewModels do with them. The
 * repositories are lazy fields, so within one test every ViewModel shares the same instances. Most
 * tests run their body in backend.run, which lets it call the suspending waitFor. They sign a user
 * in, trigger one action, then poll the ViewModel's currentState until the expected value appears
 * or ten seconds pass. The header and support-row tests instead host a composable in a plain
 * ComponentActivity through show and act on it with the compose rule.
 */
package io.book.marketplace.ui.feature

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.reader.theme.ReaderTheme
import coil3.EventListener
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import androidx.lifecycle.SavedStateHandle
import appinfo.AppInfo
import backend.DocumentStore
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import core.AppContextHolder
import deviceinfo.DeviceInfo
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.auth.AuthRepositoryImpl
import io.book.marketplace.data.feature.auth.BackupTokenDataStore
import io.book.marketplace.data.feature.auth.mapper.AuthProviderMapper
import io.book.marketplace.data.feature.debug.DebugRepositoryImpl
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.feature.profile.ProfileRepositoryImpl
import io.book.marketplace.data.common.mapper.ProfileStatisticMapper
import io.book.marketplace.data.feature.book.mapper.BookSimpleMapper
import io.book.marketplace.data.feature.profile.mapper.AuthorProfileMapper
import io.book.marketplace.data.feature.profile.mapper.PublicProfileMapper
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.data.feature.replenishment.mapper.CoinsPackageMapper
import io.book.marketplace.data.feature.replenishment.mapper.SubscriptionStatusMapper
import io.book.marketplace.data.feature.replenishment.mapper.WeeklyCoinsConfigMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.myprofile.DeactivateAccountUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileBlockUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.SupportManager
import io.book.marketplace.ui.feature.accountblock.AccountBlockViewModel
import io.book.marketplace.ui.feature.contactsupport.ContactSupportViewModel
import io.book.marketplace.ui.feature.debuginfo.DebugInfoAction
import io.book.marketplace.ui.feature.debuginfo.DebugInfoViewModel
import io.book.marketplace.ui.feature.settings.ChangeAutoUnlockStateCoroutine
import io.book.marketplace.ui.feature.settings.DeactivateAccountCoroutine
import io.book.marketplace.ui.feature.settings.LogoutCoroutine
import io.book.marketplace.ui.feature.settings.SettingsViewModel
import io.book.marketplace.ui.feature.settings.SettingsScreenWithViewModel
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo
import io.book.marketplace.ui.feature.myprofile.MyProfileAction
import io.book.marketplace.ui.feature.myprofile.MyProfileNavigationEffect
import io.book.marketplace.ui.feature.myprofile.ProfileHeader
import io.book.marketplace.ui.feature.main.MainTabArgs
import io.book.marketplace.ui.feature.myprofile.MyProfileViewModel
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl
import io.book.marketplace.data.feature.comments.mapper.CommentOrderMapper
import io.book.marketplace.data.feature.comments.mapper.CommentRepliesResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentReplyResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentResponseMapper
import com.google.gson.Gson
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.AppLifecycle

/** Settings, account block, debug info and contact support through their ViewModels on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelsTest {

    /**
     * Supplies the application, scope, dispatchers, logger, functions and data store that every
     * repository and ViewModel below is built on.
     */
    private val backend = Backend()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(content: @Composable () -> Unit) {
        // The activity is added to the package manager, when not already there, before
        // ActivityScenario launches it, so the launch can resolve it; the content is drawn inside
        // the light ReaderTheme.
        shadowOf(backend.application.packageManager)
            .addActivityIfNotPresent(ComponentName(backend.application, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { ReaderTheme(isDark = false) { content() } }
        }
    }

    private val analytics by lazy {
        // Every AnalyticService call does nothing, so tracked events go nowhere, while the
        // marketing repository still talks to the backend functions.
        val service = object : AnalyticService {
            override suspend fun init() = Unit
            override suspend fun setUserId(userId: UserId) = Unit
            override fun trackEvent(name: String, params: Map<String, Any>) = Unit
        }
        AnalyticsManager(backend.scope, TrackEventUseCase(backend.dispatchers, service,
            MarketingAnalyticRepositoryImpl(backend.scope, backend.functions(), DeviceInfo()), backend.logger))
    }

    /**
     * Reads the signed-in user through FirebaseAuth.getInstance(), the same instance the tests
     * check after logout and deactivation, and keeps flags in the backend data store.
     */
    private val authRepository by lazy {
        AuthRepositoryImpl(backend.dispatchers, backend.functions(),
            AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            BackupTokenDataStore(backend.functions(), Blockstore.getClient(backend.application)),
            Mappers.getMapper(AuthProviderMapper::class.java), backend.logger,
            SystemFlagsDataStore(backend.dataStore()), backend.dataStore())
    }

    /**
     * One AppContextHolder serves both UriUtilsHolder and the repository; profiles are read
     * through Firestore collections and changes go through the backend functions.
     */
    private val myProfileRepository by lazy {
        val context = AppContextHolder(backend.application)
        MyProfileRepositoryImpl(backend.scope, FirestoreCollections(FirebaseFirestore.getInstance()),
            backend.functions(), AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper::class.java),
            UriUtilsHolder(context), context, backend.dispatchers)
    }

    /**
     * Shared by the settings, account block, debug info and my-profile ViewModels, so all of them
     * watch the one lazily built repository.
     */
    private val observeProfile by lazy { ObserveProfileUseCase(backend.dispatchers, myProfileRepository) }

    /**
     * Each call gives a new SettingsViewModel on the shared profile, auth and analytics objects;
     * the deactivation use case, replenishment source and public profile repository are created
     * fresh every time.
     */
    private fun settingsViewModel() = SettingsViewModel(observeProfile, authRepository,
        DeactivateAccountUseCase(backend.dispatchers, myProfileRepository, authRepository),
        ReplenishmentRemoteDataSource(backend.dispatchers, AppInfo(), DeviceInfo(), backend.functions(),
            Mappers.getMapper(CoinsPackageMapper::class.java), Mappers.getMapper(SubscriptionStatusMapper::class.java),
            Mappers.getMapper(WeeklyCoinsConfigMapper::class.java)),
        ProfileRepositoryImpl(backend.functions(), PublicProfileMapper(
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(ProfileStatisticMapper::class.java), Mappers.getMapper(BookSimpleMapper::class.java)),
            Mappers.getMapper(AuthorProfileMapper::class.java)),
        analytics)

    /**
     * Re-reads every 10 ms until until accepts the value, then returns one more read; after 10
     * seconds withTimeout throws and the test fails instead of hanging.
     */
    private suspend fun <T> waitFor(read: () -> T, until: (T) -> Boolean): T = withTimeout(10_000) {
        while (!until(read())) kotlinx.coroutines.delay(10)
        read()
    }

    @Test
    fun logOutSignsTheUserOut() = backend.run {
        backend.signIn()
        val viewModel = settingsViewModel()

        // The coroutine is run to its end, so the checks below see the state after the whole
        // logout.
        LogoutCoroutine(viewModel)()

        assertNull(FirebaseAuth.getInstance().currentUser)
        // After logout the ViewModel is expected to still be marked busy, unlike after
        // deactivation below, where the flag must be false.
        assertTrue(viewModel.currentState.isPerformingAction)
    }

    @Test
    fun autoUnlockSwitchReachesTheProfileTheSettingsShow() = backend.run {
        backend.signIn()
        val viewModel = settingsViewModel()
        // Waits for the first loaded profile, so the switch is changed on a profile the settings
        // already show.
        waitFor({ viewModel.currentState.profile }) { it is Loadable.Success }

        ChangeAutoUnlockStateCoroutine(viewModel, true)()

        // Passes only once the profile flowing back from the repository carries
        // autoUnlockPaidChapters set to true, that is, after the change has made the full round
        // trip.
        val profile = waitFor({ viewModel.currentState.profile }) {
            it is Loadable.Success && it.value.info.settings.autoUnlockPaidChapters
        }
        assertTrue(profile is Loadable.Success)
    }

    @Test
    fun deactivatingDeletesTheAccountAndSignsOut() = backend.run {
        val uid = backend.signIn()
        val viewModel = settingsViewModel()

        DeactivateAccountCoroutine(viewModel)()

        // Deactivation must remove this user's document from DocumentStore, sign the user out, and
        // leave neither the busy flag nor the error dialog set.
        assertNull(DocumentStore.get("users/$uid"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(viewModel.currentState.isPerformingAction)
        assertFalse(viewModel.currentState.showErrorDialog)
    }

    @Test
    fun blockedAccountShowsWhenTheBlockEnds() = backend.run {
        val uid = backend.signIn()
        // The block ends one day from now (86,400,000 ms); the profile document is marked blocked
        // with that time in milliseconds.
        val expireAt = System.currentTimeMillis() + 86_400_000L
        DocumentStore.update("users/$uid", mapOf("account_status" to "blocked", "block_expire_at" to expireAt))

        val viewModel = AccountBlockViewModel(ObserveProfileBlockUseCase(backend.dispatchers, observeProfile),
            myProfileRepository, analytics, AppLifecycle(backend.application))

        // Waits until the block time reaches the state; it must equal the stored value exactly,
        // with loading already over.
        val state = waitFor({ viewModel.currentState }) { it.blockExpireAt != null }
        assertEquals(expireAt, state.blockExpireAt)
        assertFalse(state.isLoading)
    }

    @Test
    fun debugInfoShowsTheProfileTogglesTheAccountFlagAndCopiesTheInstallToken() = backend.run {
        val uid = backend.signIn()
        val flags = SystemFlagsDataStore(backend.dataStore())
        val viewModel = DebugInfoViewModel(AppInfo(), observeProfile, backend.scope,
            DebugRepositoryImpl(backend.dataStore(), flags), authRepository, backend.application)
        // The version name is expected straight away, while the profile id only appears once the
        // profile has loaded.
        assertEquals("2.4.1", viewModel.currentState.versionName)
        waitFor({ viewModel.currentState.profileId }) { it == uid }

        // Whatever the starting value is, toggling must flip it, so the test waits for a change
        // rather than a fixed value.
        val before = viewModel.currentState.hasAccountFlag
        viewModel.toggleHasAccountFlag()
        waitFor({ viewModel.currentState.hasAccountFlag }) { it != before }
        assertNotEquals(before, viewModel.currentState.hasAccountFlag)

        // The install token is copied as the screen's button does, the same token again the second time.
        if (FirebaseApp.getApps(backend.application).isEmpty()) FirebaseApp.initializeApp(backend.application)
        val clipboard = backend.application.getSystemService(ClipboardManager::class.java)!!
        viewModel.submitAction(DebugInfoAction.CopyInstallToken)
        val token = waitFor({ clipboard.primaryClip?.getItemAt(0)?.text?.toString() }) { !it.isNullOrEmpty() }
        // The clipboard is emptied between the two copies, so the second wait sees the second copy
        // rather than the first one's text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        viewModel.submitAction(DebugInfoAction.CopyInstallToken)
        assertEquals(token, waitFor({ clipboard.primaryClip?.getItemAt(0)?.text?.toString() }) { !it.isNullOrEmpty() })
    }

    @Test
    fun contactSupportOpensAMailToSupportWithTheDeletedBook() = backend.run {
        val uid = backend.signIn()
        val supportManager = SupportManager(backend.application, AppInfo(), DeviceInfo(),
            GetProfileIdUseCase(backend.dispatchers, myProfileRepository))
        // The ViewModel takes the book id from the SavedStateHandle key "id"; the same id must
        // then appear in the mail body.
        val viewModel = ContactSupportViewModel(SavedStateHandle(mapOf("id" to "book-lighthouse")), supportManager)

        viewModel.openContactEmail()

        // peekNextStartedActivity leaves the intent queued; the app starts a chooser, which
        // carries the mail intent under EXTRA_INTENT.
        val chooser = waitFor({ shadowOf(backend.application).peekNextStartedActivity() }) { it != null }!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The getParcelableExtra overload that takes a class needs API 33, so the older form is
        // used and its deprecation warning is silenced.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("support@bookstore.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body must name both the book and the signed-in uid; passing the body as the message
        // prints it when the check fails.
        assertTrue(body, body.contains("book-lighthouse") && body.contains(uid))
    }

    /**
     * Each call gives a new MyProfileViewModel on the shared profile use case and analytics; the
     * comments repository is built here with Gson and its four mappers.
     */
    private fun myProfileViewModel(): MyProfileViewModel {
        val comments = CommentsRepositoryImpl(backend.dataStore(), backend.functions(),
            Mappers.getMapper(CommentResponseMapper::class.java), Mappers.getMapper(CommentReplyResponseMapper::class.java),
            Mappers.getMapper(CommentRepliesResponseMapper::class.java), Mappers.getMapper(CommentOrderMapper::class.java),
            backend.dispatchers, Gson())
        return MyProfileViewModel(observeProfile, comments, SafeUseCaseExecutor(UiErrorMapper(backend.application)),
            analytics, MainTabArgs())
    }

    @Test
    fun myProfileTabShowsTheWallet() = backend.run {
        val uid = backend.signIn()
        val viewModel = myProfileViewModel()

        val profile = waitFor({ viewModel.currentState.profile }) { it is Loadable.Success }
        // The wallet's main balance shown by the ViewModel must match, as an Int, what the backend
        // holds for this uid.
        assertEquals(backend.wallet(uid).toInt(), (profile as Loadable.Success).value.info.wallet.main.toInt())
    }

    @Test
    fun myProfileLinkActionsOpenTheirPages() = backend.run {
        backend.signIn()
        val viewModel = myProfileViewModel()
        val opened = mutableListOf<String>()
        // For each action the ViewModel sets openScreen. The effect is handed that screen, and
        // only its last lambda records the address it opens; afterwards openScreen must be cleared
        // before the next action.
        listOf(MyProfileAction.InboxClicked, MyProfileAction.ReplenishmentClicked, MyProfileAction.TermsClicked,
            MyProfileAction.HelpClicked).forEach { action ->
            viewModel.onAction(action)
            MyProfileNavigationEffect(viewModel.currentState.openScreen!!, {}, {}, {}, {}, { opened += it }, viewModel)
            assertNull(viewModel.currentState.openScreen)
        }
        // The four actions must open their four pages in this order, one address each.
        assertEquals(listOf("https://www.facebook.com/examplebooks.official", "https://www.instagram.com/examplebooks_official/",
            "https://www.facebook.com/groups/examplebooks.community", "https://bookreader.example/help-center"), opened)
    }

    @Test
    fun myProfileHeaderDrawsTheProfileAvatar() {
        val requested = mutableListOf<String>()
        // Coil's shared loader is replaced by one whose listener records each request's data, so
        // the test sees which images the header asks for; finally restores the default loader for
        // later tests.
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(backend.application).eventListener(object : EventListener() {
            override fun onStart(request: ImageRequest) { requested += request.data.toString() }
        }).build())
        // Passed as the profile's avatar, it must be the only image the header requests.
        val avatar = "http://127.0.0.1:8765/covers/avatar-owl.png"
        val info = ProfileInfo(UserId("reader"), "Reader", avatar, "avatar-owl", null, ProfileInfo.Settings(false),
            ProfileInfo.Wallet(100), false, true, null, null, true, null, emptyList())
        try {
            show { ProfileHeader(Profile(info, isAnonymous = false), false) {} }
            // Waits until composition and the image request have run before the recorded list is
            // checked.
            compose.waitForIdle()
            assertEquals(listOf(avatar), requested)
        } finally {
            SingletonImageLoader.reset()
        }
    }

    @Test
    fun settingsSupportRowOpensContactSupport() {
        // Counts calls to the screen's last lambda; one tap on the Support row must call it
        // exactly once.
        var opened = 0
        val viewModel = settingsViewModel()
        show { SettingsScreenWithViewModel(viewModel, {}, {}, {}) { opened++ } }
        compose.onNodeWithText("Support").performClick()
        compose.waitForIdle()
        assertEquals(1, opened)
    }
}
