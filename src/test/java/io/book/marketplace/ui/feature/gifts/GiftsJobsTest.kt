/*
 * Exercises the gifts tab. GiftsViewModel is built over repositories from Screens, an
 * AdsRepository and an AudioBookManager, and tests send GiftsActions and await states on
 * stateFlow. Coin balances are checked through backend.wallet. The daily check-in, reading gift,
 * community gift and rewarded ad tests each claim once and check the amount paid. They then try
 * again and expect the balance to stay unchanged. The last test takes a loaded state out of
 * backend.run, renders GiftsScreenContent in a ComponentActivity, and records the actions its
 * clicks send.
 */
package io.book.marketplace.ui.feature.gifts

import analytics.AdsTracker
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import app.reader.theme.ReaderTheme
import appconfig.DataConfigProvider
import backend.DocumentStore
import backend.handlers.recordReadingEvent
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.ads.AppLovinInitializer
import io.book.marketplace.data.feature.ads.CmpManager
import io.book.marketplace.data.feature.ads.mapper.AdsConfigMapper
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.data.feature.inappnotification.InAppNotificationRepositoryImpl
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.gifts.model.GiftStatus
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.await
import io.book.marketplace.ui.feature.main.MainTabArgs
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import platform.ActivityProvider

/** The gifts tab and its rewarded ad through GiftsViewModel over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftsJobsTest {

    private val backend = Backend()
    private val screens = Screens(backend)

    /**
     * createEmptyComposeRule sets no content itself; the tests launch their own ComponentActivity,
     * call setContent there, and the rule queries that composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun registerHost() {
        // Robolectric's package manager must list ComponentActivity before ActivityScenario.launch
        // can resolve and start it; the call does nothing if the entry already exists.
        shadowOf(backend.application.packageManager)
            .addActivityIfNotPresent(ComponentName(backend.application, ComponentActivity::class.java))
    }

    /**
     * Sends OnScreenShown right after construction so loading starts, and returns the
     * AdsRepository too so a test can set its user id.
     */
    private fun viewModel(activity: Activity? = null): Pair<GiftsViewModel, AdsRepository> {
        // The ActivityProvider exposes the activity passed to viewModel(), which stays null unless
        // a caller supplies one; among these tests only the rewarded ad test does.
        val ads = AdsRepository(backend.scope, backend.functions(),
            AppLovinInitializer(backend.application, object : DataConfigProvider { override fun sdkKey() = "" }),
            CmpManager(backend.logger), object : ActivityProvider { override val activity = activity },
            Mappers.getMapper(AdsConfigMapper::class.java), backend.dispatchers, backend.logger)
        // The audio manager reads through the chapters repository from Screens; none of these
        // tests sends an audio action.
        val audio = AudioBookManager(AudioDataSource(backend.application, screens.chaptersRepository(), backend.dispatchers),
            backend.scope, backend.application)
        val viewModel = GiftsViewModel(screens.observeProfile(), screens.giftsRepository(), ads, screens.analytics(),
            audio, InAppNotificationRepositoryImpl(), AdsTracker(screens.analytics()), MainTabArgs())
        viewModel.onAction(GiftsAction.OnScreenShown)
        return viewModel to ads
    }

    @Test
    fun theDailyCheckInPaysOnceADay() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        // Destructuring takes only the first component of the pair, the ViewModel.
        val (viewModel) = viewModel()
        // Waits for both the check-in list and the end of loading before the first day is read.
        val loaded = viewModel.stateFlow.await { it.dailyCheckinGifts != null && it.loadingType == null }
        assertTrue(loaded.dailyCheckinGifts!!.first().isCurrentDay)
        assertEquals(null, loaded.dailyRewardsResetAt)
        // Balance before the claim; later checks compare against it, so coins granted at sign-in
        // do not matter.
        val coins = backend.wallet(uid)

        viewModel.onAction(GiftsAction.OnCheckinClick)
        // The dialog's reward, 5, must equal the amount the wallet gains two lines below.
        assertEquals(5, viewModel.stateFlow.await { it.showDailyRewardDialog != null }.showDailyRewardDialog!!.reward)
        // Waits for the claimed day and the reset time in the same state before the wallet is
        // read.
        viewModel.stateFlow.await { it.dailyCheckinGifts!!.first().isReceived && it.dailyRewardsResetAt != null }
        assertEquals(coins + 5, backend.wallet(uid))

        // A second check-in the same day is refused by the backend and pays nothing.
        viewModel.onAction(GiftsAction.DismissDailyRewardDialog)
        viewModel.onAction(GiftsAction.OnCheckinClick)
        // The refused second claim shows up as isError once loading ends.
        viewModel.stateFlow.await { it.isError && it.loadingType == null }
        assertEquals(null, viewModel.currentState.showDailyRewardDialog)
        assertEquals(coins + 5, backend.wallet(uid))
    }

    @Test
    fun aReadingGiftIsPaidOnlyOnceItsMinutesAreRead() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        val (viewModel) = viewModel()
        // The first reading gift starts IN_PROGRESS, and selecting it while in progress pays
        // nothing: the wallet still equals coins after the reading completes.
        val first = viewModel.stateFlow.await { it.dailyReadingGifts != null }.dailyReadingGifts!!.first()
        assertEquals(GiftStatus.IN_PROGRESS, first.status)
        val coins = backend.wallet(uid)
        viewModel.onAction(GiftsAction.OnGiftSelected(first))

        // One chapter of 2000 words read today counts ten minutes.
        DocumentStore.update("books/book-lighthouse/chapters/lh-1", mapOf("words_count" to 2000))
        // Records this user reading chapter lh-1 of book-lighthouse, whose word count was just
        // raised to 2000.
        recordReadingEvent(uid, "book-lighthouse", "lh-1")
        // The test relies on the timer action to bring the new reading progress into the state
        // before awaiting COMPLETED.
        viewModel.onAction(GiftsAction.OnCheckinTimerFinished)
        val completed = viewModel.stateFlow.await { it.dailyReadingGifts!!.first().status == GiftStatus.COMPLETED }
        assertEquals(coins, backend.wallet(uid))

        // Selecting the completed gift claims it: the status moves to RECEIVED and the wallet
        // gains 3 coins.
        viewModel.onAction(GiftsAction.OnGiftSelected(completed.dailyReadingGifts!!.first()))
        viewModel.stateFlow.await { it.dailyReadingGifts!!.first().status == GiftStatus.RECEIVED }
        assertEquals(coins + 3, backend.wallet(uid))
    }

    @Test
    fun aCommunityGiftIsPaidOnce() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        val (viewModel) = viewModel()
        // single() requires exactly one community gift in the loaded list; it is the
        // community-forum gift the list test clicks.
        val gift = viewModel.stateFlow.await { !it.communityGifts.isNullOrEmpty() }.communityGifts!!.single()
        val coins = backend.wallet(uid)

        viewModel.onAction(GiftsAction.OnCommunityGiftClick(gift))
        val claimed = viewModel.stateFlow.await { it.showCommunityBonusDialog != null }
        // showCommunityBonusDialog holds the bonus amount, 10 here, and the claimed gift drops out
        // of the list at the same time.
        assertEquals(10, claimed.showCommunityBonusDialog)
        assertTrue(claimed.communityGifts!!.isEmpty())
        assertEquals(coins + 10, backend.wallet(uid))

        viewModel.onAction(GiftsAction.ShareGifts)
        // The repeated click after ShareGifts must end in an error with the balance still coins +
        // 10.
        viewModel.onAction(GiftsAction.OnCommunityGiftClick(gift))
        viewModel.stateFlow.await { it.isError && it.loadingType == null }
        assertEquals(coins + 10, backend.wallet(uid))
    }

    @Test
    fun aRewardedAdPaysCoinsUntilTheDailyLimit() {
        // setup() takes the activity through create, start and resume outside backend.run, giving
        // the ads repository an activity to show the ad on.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        backend.run {
            val uid = backend.signIn()
            screens.awaitProfile()
            // A daily limit of 1 makes the first rewarded ad reach the limit at once.
            DocumentStore.update("config/ads", mapOf("daily_limit" to 1))
            val (viewModel, ads) = viewModel(activity)
            // Ties the ads repository to the signed-in user before the ad is requested.
            ads.updateUserId(UserId(uid))
            viewModel.stateFlow.await { it.dailyCheckinGifts != null }
            val coins = backend.wallet(uid)

            viewModel.onAction(GiftsAction.OnWatchAdClick)
            val rewarded = viewModel.stateFlow.await { it.showAdsDialog != null }
            // With limit 1, the first ad sets the counter to 1 and the limit flag together, and
            // pays 5 coins.
            assertEquals(1, rewarded.adsConfig!!.adShownCounter)
            assertTrue(rewarded.showAdsDialog!!.isLimitReached)
            assertEquals(coins + 5, backend.wallet(uid))

            // The limit is reached: the dialog closes without another ad, and a new try pays nothing.
            viewModel.onAction(GiftsAction.AdsRewarded)
            viewModel.onAction(GiftsAction.OnWatchAdClick)
            // Waits for the dialog state with loading finished; isAdAvailable is false because the
            // counter, 1, has reached the limit, 1.
            val refused = viewModel.stateFlow.await { it.showAdsDialog != null && it.loadingType == null }
            assertTrue(refused.showAdsDialog!!.isLimitReached)
            assertFalse(refused.adsConfig!!.isAdAvailable())
            assertEquals(coins + 5, backend.wallet(uid))
        }
    }

    /** The tab's list shows the loaded sections; its check-in button and community gift send their actions. */
    @Test
    fun theGiftsListSendsCheckInAndCommunityGiftActions() {
        // lateinit lets the state be assigned inside backend.run and rendered after it, outside
        // the backend block.
        lateinit var state: GiftsState
        backend.run {
            backend.signIn()
            screens.awaitProfile()
            // Waits for the community list, the current level and the end of loading, so both the
            // check-in and community sections have data to render.
            state = viewModel().first.stateFlow.await { it.communityGifts != null && it.currentLevel != null && it.loadingType == null }
        }
        val actions = mutableListOf<GiftsAction>()
        // onActivity runs on the main thread, where setContent must be called; the launch depends
        // on the activity registered in @Before.
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                ReaderTheme(isDark = false) {
                    // Clicks go into the actions list instead of a ViewModel; 0.dp, an empty
                    // lambda and a new LazyListState fill the remaining parameters.
                    GiftsScreenContent(state, { action -> actions.add(action) }, 0.dp, {}, LazyListState())
                }
            }
        }
        // The list is lazy, so items below the fold are not in the semantics tree until scrolled
        // to; scrolling the node tagged GiftsTestTag brings the button in before the click.
        compose.onNodeWithTag("GiftsTestTag").performScrollToNode(hasText("Check in"))
        compose.onNodeWithText("Check in").performClick()
        compose.onNodeWithTag("GiftsTestTag").performScrollToNode(hasText("Thank you so much"))
        compose.onNodeWithText("Thank you so much").performClick()
        compose.waitForIdle()
        assertTrue(GiftsAction.OnCheckinClick in actions)
        // The community click carries its gift, identified here by its id.
        assertEquals("community-forum", actions.filterIsInstance<GiftsAction.OnCommunityGiftClick>().single().communityGift.id)
    }
}
