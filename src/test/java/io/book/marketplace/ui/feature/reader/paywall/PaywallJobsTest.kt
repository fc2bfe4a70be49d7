/*
 * Drives PaywallViewModel for one book through four cases: a locked chapter that offers the coin
 * unlock with a preview, a chapter already open that closes at once, rewarded ads that unlock the
 * chapter, and a short wallet that yields the store. Each test signs in through Backend and waits
 * for the profile from Screens. Only then does it build the view model with paywall, which wires
 * every repository and use case over the one Backend and Screens the class holds. Wallet writes
 * made through DocumentStore therefore reach the same server data the view model reads. Results
 * are read by awaiting stateFlow or the close and subscription events, and server state is checked
 * afterwards through the chapters repository or the wallet.
 */
package io.book.marketplace.ui.feature.reader.paywall

import analytics.AdsTracker
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.text.spans.HtmlFormatter
import appconfig.DataConfigProvider
import backend.DocumentStore
import com.google.gson.Gson
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.ads.AppLovinInitializer
import io.book.marketplace.data.feature.ads.CmpManager
import io.book.marketplace.data.feature.ads.mapper.AdsConfigMapper
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.data.feature.inappnotification.InAppNotificationRepositoryImpl
import io.book.marketplace.data.feature.reader.settings.ReaderSettingsRepositoryImpl
import io.book.marketplace.data.feature.reader.settings.mapper.ReaderSettingsMapper
import io.book.marketplace.data.feature.specialoffer.SpecialOfferPreferences
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.UpdateChapterAvailabilityUseCase
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.paywall.GetChapterPaywallUseCase
import io.book.marketplace.domain.feature.paywall.GetNavigateUpDestinationUseCase
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferResetDateUseCase
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferStateUseCase
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.await
import io.book.marketplace.ui.feature.reader.ChapterIdHolder
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.paywall.ad.AdComponentFactoryImpl
import io.book.marketplace.ui.feature.reader.paywall.store.StoreComponent
import io.book.marketplace.ui.feature.reader.paywall.store.StoreEvent
import io.book.marketplace.ui.feature.reader.paywall.store.StoreFactoryImpl
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponent
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponentFactoryImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.Config
import platform.ActivityProvider

/** The paywall a locked chapter opens, its ad unlock and its store, through PaywallViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallJobsTest {
    /**
     * JUnit makes a new class instance for each test method, so every test gets its own Backend
     * and Screens, and every collaborator built in paywall shares them.
     */
    private val backend = Backend()
    private val screens = Screens(backend)
    private val bookId = BookId("book-lighthouse")
    /**
     * The first and third tests expect this chapter to be locked for a freshly signed-in user.
     * "lh-1" is expected already open. The last two tests expect "lh-4" to cost more than 3 coins
     * but no more than 8.
     */
    private val locked = ChapterId("lh-3")
    /**
     * setup() takes the activity through create, start and resume, so AdsRepository gets a live
     * activity through its ActivityProvider.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** PaywallViewModel as ViewModelComponentImpl builds it, over the stand-ins. */
    private fun paywall(chapterId: ChapterId): PaywallViewModel {
        val chapters = screens.chaptersRepository()
        val profile = screens.profileRepository
        val analytics = screens.analytics()
        // One AudioBookManager goes to both the ad component factory and the view model, so both
        // work on the same audio instance.
        val audio = AudioBookManager(AudioDataSource(backend.application, chapters, backend.dispatchers), backend.scope,
            backend.application)
        // AdsRepository gets the test's activity through an anonymous ActivityProvider and its
        // config mapper from MapStruct.
        val ads = AdsRepository(backend.scope, backend.functions(),
            AppLovinInitializer(backend.application, object : DataConfigProvider { override fun sdkKey() = "" }),
            CmpManager(backend.logger), object : ActivityProvider { override val activity = this@PaywallJobsTest.activity },
            Mappers.getMapper(AdsConfigMapper::class.java), backend.dispatchers, backend.logger)
        // SavedStateHandle carries the navigation arguments under "id" and "chapter_id" as plain
        // strings unwrapped from BookId and ChapterId. The same profile, chapters and analytics
        // instances go to the three factories and to the view model.
        return PaywallViewModel(
            AdComponentFactoryImpl(chapters, AdsTracker(analytics), audio, ads),
            UnlockComponentFactoryImpl(profile, screens.replenishmentRepository(), chapters, analytics),
            StoreFactoryImpl(InAppNotificationRepositoryImpl(), profile, screens.billingManager(), analytics,
                screens.purchaseAnalytics(analytics)),
            SavedStateHandle(mapOf("id" to bookId.value, "chapter_id" to chapterId.value)),
            GetReaderSettingsUseCase(ReaderSettingsRepositoryImpl(backend.scope, backend.application, Gson(),
                Mappers.getMapper(ReaderSettingsMapper::class.java))),
            GetNavigateUpDestinationUseCase(screens.observeProfile(),
                ObserveSpecialOfferStateUseCase(backend.dispatchers, screens.observeProfile(),
                    ObserveSpecialOfferResetDateUseCase(backend.dispatchers, SpecialOfferPreferences(backend.dataStore())))),
            GetChapterPaywallUseCase(screens.observeProfile(), UpdateChapterAvailabilityUseCase(chapters), chapters),
            ChapterIdHolder(), chapters, profile, audio, analytics, HtmlFormatter)
    }

    /** A locked chapter shows its preview, not its text, with the coin unlock for a user who can pay. */
    @Test
    fun aLockedChapterOpensThePaywallWithItsPreview() = backend.run {
        backend.signIn()
        // The profile is awaited before paywall is called, so the view model is created only after
        // the profile is available.
        screens.awaitProfile()
        // Waits until a paywall component is chosen. The second test shows the component staying
        // null when the chapter needs no paywall.
        val state = paywall(locked).stateFlow.await { it.paywallComponent != null }

        assertTrue(state.paywallComponent is UnlockComponent)
        assertFalse(state.lordaZaComponent!!.chapterContent.contains("leash"))
        // Three rewarded ads remain before the ad unlock opens this chapter for a user who has
        // watched none.
        assertEquals(3, state.adFullUnlock!!.adUnlock.remained)
    }

    /**
     * A chapter the user can already read makes the view model emit a successful close event
     * without ever choosing a paywall component.
     */
    @Test
    fun aChapterAlreadyOpenClosesThePaywallWithSuccess() = backend.run {
        backend.signIn()
        screens.awaitProfile()
        val viewModel = paywall(ChapterId("lh-1"))

        assertTrue(viewModel.closeScreenEvent.await { it != null }!!.isSuccess)
        assertEquals(null, viewModel.currentState.paywallComponent)
    }


    /** Each rewarded ad counts on the server; the last one opens the chapter and closes the paywall. */
    @Test
    fun rewardedAdsOpenTheLockedChapter() {
        // lateinit lets the view model built inside backend.run be used after that block ends,
        // where the loop below pumps the main looper by hand.
        lateinit var viewModel: PaywallViewModel
        backend.run {
            backend.signIn()
            screens.awaitProfile()
            viewModel = paywall(locked)
            viewModel.stateFlow.await { it.paywallComponent != null }
        }
        // One showAd per unit of goal. Each iteration waits until the ad unlock changes or a close
        // event appears, so a final reward that closes the screen still ends the wait. With goal
        // 3, three ads are shown and the third is expected to close the paywall with success.
        repeat(viewModel.currentState.adFullUnlock!!.adUnlock.goal) {
            // Snapshot taken before the ad; the loop ends once currentState holds an adUnlock not
            // equal to it.
            val before = viewModel.currentState.adFullUnlock!!.adUnlock
            viewModel.showAd()
            // The ad callbacks wait on the main thread between polls: the fake clock is moved on.
            val deadline = System.currentTimeMillis() + 30_000
            while (viewModel.currentState.adFullUnlock!!.adUnlock == before && viewModel.closeScreenEvent.value == null &&
                System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // The short real sleep gives work on background threads time to post back to the
                // main looper before the next idle.
                Thread.sleep(5)
            }
        }

        // The !! makes a missing close event fail with a NullPointerException.
        assertTrue(viewModel.closeScreenEvent.value!!.isSuccess)
        backend.run {
            // The unlock is confirmed in the chapter's stored status, not only in the view model's
            // state.
            assertEquals(ChapterStatus.AVAILABLE,
                screens.chaptersRepository().getChapterMetadata(bookId, locked).getOrThrow().status)
        }
    }

    /** Too few coins and no ads to watch give the store; a subscription row opens the subscription screen of its type. */
    @Test
    fun tooFewCoinsGiveTheStoreWhoseSubscriptionOpensTheSubscriptionScreen() = backend.run {
        // signIn returns the user id used in the document path below.
        val uid = backend.signIn()
        // The balance is lowered to 3 before awaitProfile, so the profile the view model reads
        // already holds it.
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 3L))
        screens.awaitProfile()
        val viewModel = paywall(ChapterId("lh-4"))
        // The cast throws ClassCastException if the unlock is chosen instead of the store.
        val store = viewModel.stateFlow.await { it.paywallComponent != null }.paywallComponent as StoreComponent
        // Subscriptions arrive later in the store's own state; the test waits for a non-null list
        // and takes its first row.
        val subscription = store.stateFlow.await { it.subscriptions != null }.subscriptions!!.first()

        val opened = coroutineScope {
            // UNDISPATCHED starts collecting before onAction runs, so an event that is not
            // replayed can't be emitted before anyone listens.
            val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.openSubscriptionEvent.events.first() }
            store.onAction(StoreEvent.SubscriptionSelected(subscription))
            // If no event comes within 10 seconds, this throws TimeoutCancellationException and
            // fails the test.
            withTimeout(10_000) { event.await() }
        }
        // The event carries the type from the selected row's weekly coins config.
        assertEquals(subscription.weeklyCoinsConfig.type, opened)
        // Selecting a subscription only opens the subscription screen; the wallet still holds 3
        // coins.
        assertEquals(3L, backend.wallet(uid))
    }

    /** Coins that arrive while the store shows (a purchase) swap it for the coin unlock. */
    @Test
    fun coinsArrivingWhileTheStoreShowsOfferTheUnlock() = backend.run {
        val uid = backend.signIn()
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 3L))
        screens.awaitProfile()
        val viewModel = paywall(ChapterId("lh-4"))
        viewModel.stateFlow.await { it.paywallComponent is StoreComponent }

        // Raising the wallet to 8 while the store shows must swap the store for the unlock. The
        // paywall therefore has to follow later profile changes, not only the first one.
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 8L))
        viewModel.stateFlow.await { it.paywallComponent is UnlockComponent }
        // The swap spends nothing; the balance stays at 8.
        assertEquals(8L, backend.wallet(uid))
    }

}
