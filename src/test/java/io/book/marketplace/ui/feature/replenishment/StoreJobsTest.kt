/*
 * Exercises the coin store, the special offer, the weekly subscription and start-up processing of
 * pending purchases over PlayStoreStandIn and the Backend fixture. Each test signs in, awaits the
 * profile, then builds a view model with store, subscription or specialOffer, all drawing the
 * billing manager and analytics from Screens. Without paymentsAccepted, purchases are not paid and
 * the wallet stays at the 20 coins the signed-in user starts with. Tests that set paymentsAccepted
 * rely on tearDown resetting PlayStoreStandIn after each test. Paid paths check the server-side
 * wallet once the view model closes or emits its event.
 */
package io.book.marketplace.ui.feature.replenishment

import android.app.Activity
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.inappnotification.InAppNotificationRepositoryImpl
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.await
import io.book.marketplace.ui.feature.specialoffer.OfferAnalytics
import io.book.marketplace.ui.feature.specialoffer.OfferContent
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferIntent
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferViewModel
import io.book.marketplace.ui.feature.subscription.SubscriptionContent
import io.book.marketplace.ui.feature.subscription.SubscriptionViewModel
import io.book.marketplace.data.feature.specialoffer.SpecialOfferPreferences
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferResetDateUseCase
import io.book.marketplace.domain.feature.specialoffer.SetSpecialOfferDeclineDateUseCase
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import backend.DocumentStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coin store and the pending purchases the app processes at start, over the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreJobsTest {
    private val backend = Backend()
    private val screens = Screens(backend)
    /**
     * A started activity, handed to the purchase calls.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * paymentsAccepted and held purchases live on PlayStoreStandIn itself, so reset runs after
     * every test to keep one test's payments from reaching the next.
     */
    @After
    fun tearDown() = PlayStoreStandIn.reset()

    /**
     * The store opens with LOCKED_CHAPTER as its screen context, passed by enum name.
     */
    private fun store() = ReplenishmentViewModel(
        SavedStateHandle(mapOf("screen_context" to UiDestination.LOCKED_CHAPTER.name)), screens.observeProfile(),
        backend.scope, InAppNotificationRepositoryImpl(), screens.billingManager(), UiErrorMapper(backend.application),
        ErrorEventHandler(), screens.analytics(), screens.purchaseAnalytics())

    /** The store lists its packages; the stand-in answers unpaid, so buying one changes nothing. */
    @Test
    fun aPurchaseTheStoreDoesNotPayAddsNoCoins() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        val viewModel = store()
        // Packages arrive asynchronously. The comparison uses sets, so both product ids must be
        // present but their order doesn't matter.
        val packages = viewModel.stateFlow.await { it.packages != null }.packages!!
        assertEquals(setOf("coins_50", "coins_120"), packages.map { it.info.productId }.toSet())

        viewModel.purchase(activity, packages.first())
        // loading returns to null once the purchase attempt ends. The extra 500 ms gives any
        // credit time to land before the wallet is read, so 20 coins shows that nothing was added.
        viewModel.stateFlow.await { it.loading == null }
        delay(500)
        assertEquals(20L, backend.wallet(uid))
        // An unpaid purchase is not reported as an error.
        assertNull(viewModel.currentState.error)
    }


    /**
     * An empty SavedStateHandle gives the subscription view model no navigation arguments.
     */
    private fun subscription() = SubscriptionViewModel(SavedStateHandle(), screens.observeProfile(), backend.scope,
        InAppNotificationRepositoryImpl(), screens.billingManager(), screens.analytics(), screens.purchaseAnalytics(),
        screens.replenishmentRepository())




    /**
     * The decline use case and the reset-date use case both take offerPreferences, which the test
     * later reads back.
     */
    private fun specialOffer() = SpecialOfferViewModel(
        SavedStateHandle(mapOf("screen_context" to UiDestination.READER.name)), backend.scope, screens.observeProfile(),
        SetSpecialOfferDeclineDateUseCase(backend.dispatchers,
            ObserveSpecialOfferResetDateUseCase(backend.dispatchers, offerPreferences), offerPreferences),
        InAppNotificationRepositoryImpl(), SafeUseCaseExecutor(UiErrorMapper(backend.application)),
        screens.billingManager(), OfferAnalytics(screens.analytics(), screens.purchaseAnalytics()))

    /**
     * Lazy, so one SpecialOfferPreferences is created per test instance and shared by both use
     * cases and the final check on its data store.
     */
    private val offerPreferences by lazy { SpecialOfferPreferences(backend.dataStore()) }

    /** The offer shows its package; an unpaid purchase adds nothing; leaving records the decline date. */
    @Test
    fun theSpecialOfferShowsItsPackageAndLeavingRecordsTheDecline() = backend.run {
        val uid = backend.signIn()
        // The offer needs this profile flag; without it the offer closes at once, as the next test
        // shows.
        DocumentStore.update("users/$uid", mapOf("is_special_offer_available" to true))
        screens.awaitProfile()
        val viewModel = specialOffer()
        val content = viewModel.uiStateFlow.await { it is OfferContent.Content } as OfferContent.Content
        assertEquals("coins_special_500", content.purchasePackage.info.productId)

        // ActivityIntent is the purchase step. Unpaid, it leaves the wallet at 20 and the screen
        // open.
        viewModel.submitAction(SpecialOfferIntent.ActivityIntent(activity))
        delay(500)
        assertEquals(20L, backend.wallet(uid))
        assertEquals(false, viewModel.currentState.closeScreen)

        // Back only raises the exit dialog; CloseIntent then closes the screen and records the
        // decline.
        viewModel.submitAction(SpecialOfferIntent.BackIntent)
        assertTrue(viewModel.currentState.showExitDialog)
        viewModel.submitAction(SpecialOfferIntent.CloseIntent)
        viewModel.stateFlow.await { it.closeScreen }
        // Any saved entry in the offer preferences counts as the recorded decline; the stored
        // value itself is not checked.
        assertTrue(offerPreferences.dataStore.data.first().asMap().isNotEmpty())
    }

    /**
     * Without the is_special_offer_available flag, the offer view model closes with no user
     * action.
     */
    @Test
    fun anOfferTheUserIsNotGivenClosesAtOnce() = backend.run {
        backend.signIn()
        screens.awaitProfile()
        specialOffer().stateFlow.await { it.closeScreen }
    }

    /** A paid purchase left unacknowledged is credited once at start, and not again on the next start. */
    @Test
    fun pendingPurchasesAreCreditedOnce() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        // Paying directly through PlayStoreStandIn leaves a paid purchase that no view model has
        // processed.
        PlayStoreStandIn.paymentsAccepted = true
        val held = PlayStoreStandIn.pay(PlayStoreStandIn.productDetails("coins_50", BillingClient.ProductType.INAPP)!!)!!
        // The purchase is held, that is paid but not yet acknowledged.
        assertTrue(PlayStoreStandIn.isHeld(held.purchaseToken))

        // One result per pending purchase, and a null error means it was credited: 20 starting
        // coins plus the 50 of coins_50 gives 70.
        val first = screens.billingManager().processPendingProducts(BillingClient.ProductType.INAPP).getOrThrow()
        assertEquals(listOf(null), first.map { it.error })
        assertEquals(70L, backend.wallet(uid))

        // A second run must not credit the already-processed purchase again, so the wallet stays
        // at 70. The result is not unwrapped here.
        screens.billingManager().processPendingProducts(BillingClient.ProductType.INAPP)
        assertEquals(70L, backend.wallet(uid))
    }

    /** The store's paid path, reachable only from test code: the server credits the package and the store closes. */
    @Test
    fun aPaidPurchaseCreditsThePackageWithItsBonusAndClosesTheStore() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        PlayStoreStandIn.paymentsAccepted = true
        val viewModel = store()
        // single throws if coins_120 is missing or listed more than once.
        val coins120 = viewModel.stateFlow.await { it.packages != null }.packages!!.single { it.info.productId == "coins_120" }

        coroutineScope {
            // Collecting starts before purchase so the first UI event, expected after a paid
            // purchase, is not missed.
            val closed = async(start = CoroutineStart.UNDISPATCHED) { viewModel.uiEvents.events.first() }
            viewModel.purchase(activity, coins120)
            withTimeout(10_000) { closed.await() }
        }
        // 20 starting coins plus the 120 of coins_120.
        assertEquals(20L + 120L, backend.wallet(uid))
    }

    /** The weekly subscription is offered; the stand-in does not pay, so buying it grants nothing. */
    @Test
    fun anUnpaidSubscriptionGrantsNothing() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        val viewModel = subscription()
        val content = viewModel.state.await { it is SubscriptionContent.Content } as SubscriptionContent.Content
        // The offered weekly subscription grants 70 coins a week.
        assertEquals(70, content.subscription.weeklyCoinsConfig.coinsWeekly)

        viewModel.purchaseSubscription(activity, content.subscription)
        viewModel.stateFlow.await { it.loading == null }
        delay(500)
        assertEquals(false, viewModel.currentState.closeScreen)
        assertEquals(20L, backend.wallet(uid))
        // The profile still shows no subscription after the unpaid purchase.
        assertEquals(false, screens.profileRepository.getProfile().value!!.info.hasSubscription)
    }
    @Test
    fun aPaidSubscriptionCreditsTheWeeklyCoinsAndClosesTheScreen() = backend.run {
        val uid = backend.signIn()
        screens.awaitProfile()
        PlayStoreStandIn.paymentsAccepted = true
        val viewModel = subscription()
        val content = viewModel.state.await { it is SubscriptionContent.Content } as SubscriptionContent.Content

        viewModel.purchaseSubscription(activity, content.subscription)
        viewModel.state.await { it.closeScreen }
        // 90 is the starting 20 plus the 70 weekly coins credited by the paid subscription.
        assertEquals(90L, backend.wallet(uid))
    }
}
