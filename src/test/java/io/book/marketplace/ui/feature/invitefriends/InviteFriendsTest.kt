/*
 * Covers the invite-friends flow: sharing an invite link from InviteFriendsViewModel, a referred
 * user setting a referrer through SetReferrerIdUseCase, the reward screen sending a user to
 * authorization, and the tutorial screen's text and Continue button. The ViewModel is assembled by
 * hand over the backend's functions, the profile repository, a link repository and a book
 * repository, with gifts and analytics taken from Screens. Coins are checked through
 * backend.wallet and invites as documents under users/<id>/invites. The share test advances
 * Robolectric's main looper itself to catch the share started for result.
 */
package io.book.marketplace.ui.feature.invitefriends

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.reader.theme.ReaderTheme
import backend.DocumentStore
import com.google.firebase.auth.FirebaseAuth
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.appsflyer.AppsFlyerRepositoryImpl
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.appsflyer.GenerateInviteFriendLinkUseCase
import io.book.marketplace.domain.feature.appsflyer.GenerateShareBookLinkUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.SetReferrerIdUseCase
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.await
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardScreen
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardState
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.ApplicationTracker
import tracking.ForegroundTracker
import tracking.LifecycleTracker
import java.time.Duration
import result.Result as UseCaseResult
import kotlinx.coroutines.tasks.await

/** Invite friends, its tutorial and the reward landing of a referred user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteFriendsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = Backend()
    private val screens = Screens(backend)

    /**
     * Two SendUserEventUseCase instances share the backend scope and the profile repository: one
     * goes inside ShareLinkManager and one straight to the ViewModel.
     */
    private fun inviteFriends(): InviteFriendsViewModel {
        val dispatchers = backend.dispatchers
        val functions = backend.functions()
        val profiles = screens.profileRepository
        val appsFlyer = AppsFlyerRepositoryImpl(backend.application, ApplicationTracker(), LifecycleTracker(),
            ForegroundTracker(backend.application), dispatchers, backend.logger)
        // One ObserveProfileIdUseCase feeds both the share-book and the invite-friend link use
        // cases.
        val profileId = ObserveProfileIdUseCase(dispatchers, profiles)
        // The extended-book mapper is fetched from MapStruct twice, once for the search data
        // source and once for the repository.
        val books = BookRepository(functions,
            SearchBooksDataSource(functions, Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java)),
            Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookDetailsMapper::class.java),
            dispatchers, backend.dataStore())
        return InviteFriendsViewModel(
            ShareLinkManager(GetProfileIdUseCase(dispatchers, profiles),
                GenerateShareBookLinkUseCase(dispatchers, appsFlyer, profileId),
                GenerateInviteFriendLinkUseCase(dispatchers, appsFlyer, profileId), books,
                SendUserEventUseCase(backend.scope, profiles)),
            screens.giftsRepository(), screens.analytics(), SendUserEventUseCase(backend.scope, profiles))
    }

    /**
     * Each call builds a new use case, so the refused second referral cannot come from state kept
     * inside one instance.
     */
    private fun setReferrer() = SetReferrerIdUseCase(backend.dispatchers,
        ObserveProfileIdUseCase(backend.dispatchers, screens.profileRepository), screens.profileRepository)

    @Test
    fun theInviteLinkIsSharedAndTheInvitedFriendsAreCounted() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A var assigned inside backend.run, so the shared text can be checked for the id
        // afterwards.
        var uid = ""
        backend.run {
            uid = backend.signIn()
            // Seeds exactly one invite document, so the loaded count must be 1.
            DocumentStore.set("users/$uid/invites/friend-1", mapOf("timestamp" to 1L))
        }
        // The ViewModel is built and Load is sent outside backend.run; only the waiting on
        // stateFlow happens inside it.
        val viewModel = inviteFriends()
        viewModel.onAction(InviteFriendsAction.Load)
        backend.run { viewModel.stateFlow.await { it.invitedCount == 1 && it.executionMode == null } }

        viewModel.onAction(InviteFriendsAction.InviteAction(activity))
        // Outside backend.run nothing advances Robolectric's main looper, so the loop idles it in
        // 50 ms steps until a start-for-result is recorded or ten seconds pass. Thread.sleep
        // leaves time for background work to post.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(activity).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The started intent may be a chooser that wraps the send intent in EXTRA_INTENT;
        // otherwise it is the send intent itself, and its text must contain the user's id.
        val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started.intent
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(uid))
        // Returns RESULT_OK to the launcher registered under the started request code; the test
        // then expects the execution mode cleared with no error.
        activity.activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK, null)
        backend.run { viewModel.stateFlow.await { it.executionMode == null && !it.isError } }
    }

    @Test
    fun aReferredFriendIsHandledOnceAndRewardsTheReferrerOnce() = backend.run {
        val referrer = backend.signIn()
        val coins = backend.wallet(referrer)
        // Signing out and back in anonymously creates a second user, the referred friend, while
        // referrer keeps the first user's id.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInAnonymously().await()
        // Waits for the new user's profile before the use case looks up its own profile id.
        screens.awaitProfile()

        assertTrue(setReferrer().execute(UserId(referrer)) is UseCaseResult.Success)
        // The referrer gains 50 coins, and an invite document keyed by the friend's id appears
        // under the referrer.
        assertEquals(coins + 50, backend.wallet(referrer))
        assertTrue(DocumentStore.exists("users/$referrer/invites/${FirebaseAuth.getInstance().currentUser!!.uid}"))

        // The second link of the same kind is refused and pays nothing.
        assertFalse(setReferrer().execute(UserId(referrer)) is UseCaseResult.Success)
        assertEquals(coins + 50, backend.wallet(referrer))
    }

    @Test
    fun anAnonymousReferredUserIsSentToAuthorization() = backend.run {
        backend.signIn()
        val viewModel = InviteFriendsRewardViewModel(screens.observeProfile(), screens.analytics())
        // Reads the first state with loading over; openAuthorization must already be set in it.
        assertTrue(viewModel.stateFlow.await { !it.isLoading }.openAuthorization)
    }

    @Test
    fun theTutorialExplainsTheRewardAndContinueLeaves() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        var left = false
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // The screen's callback is its leave action; the test sets left when Continue calls
            // it.
            it.setContent { ReaderTheme(isDark = false) { InviteFriendsRewardScreen(InviteFriendsRewardState()) { left = true } } }
        }
        compose.onNodeWithText("Invite friends and get coins").assertExists()
        compose.onNodeWithText("You both get coins when a friend signs up with your link").assertExists()
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        assertTrue(left)
        // A default-constructed state does not request authorization, which is why the rendered
        // screen shows the tutorial texts checked above.
        assertFalse(InviteFriendsRewardState().openAuthorization)
    }
}
