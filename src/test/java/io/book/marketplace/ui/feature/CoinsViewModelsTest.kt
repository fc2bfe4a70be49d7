/*
 * Drives BatchUnlockViewModel, TransactionHistoryViewModel and AppIconsViewModel with no UI: each
 * test seeds the user document through DocumentStore, calls a view model method and awaits a state
 * flow condition before checking the wallet, a chapter's status or the icon manager. Every test
 * body runs inside backend.run, and Screens builds repositories over that same backend, so a
 * repository created after an action reads what the action left. The second class covers the
 * picker's rule that premium icons apply only once the profile shows a subscription.
 */
package io.book.marketplace.ui.feature

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import backend.DocumentStore
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.chapter.UnlockChapterBlock
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.feature.appIcons.AppIcon
import io.book.marketplace.ui.feature.appIcons.AppIconsViewModel
import io.book.marketplace.manager.AppIconManager
import io.book.marketplace.manager.shortcuts.ShortcutsManager
import io.book.marketplace.manager.shortcuts.ShortcutsTracking
import io.book.marketplace.domain.feature.replenishment.ObserveSubscriptionStatusUseCase
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper
import io.book.marketplace.data.firestore.FirestoreCollections
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.mapstruct.factory.Mappers
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockViewModel
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryAction
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Batch unlock and the coin history through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinsViewModelsTest {

    private val backend = Backend()
    private val screens = Screens(backend)
    private val book = BookId("book-lighthouse")

    /**
     * The saved-state keys name book-lighthouse and chapter lh-3 as the starting point, the same
     * values as the screen test.
     */
    private fun batchUnlock() = BatchUnlockViewModel(
        SavedStateHandle(mapOf("id" to book.value, "chapter_id" to "lh-3", "screen_context" to UiDestination.READER.name)),
        screens.observeProfile(), screens.chaptersRepository(), screens.analytics())

    @Test
    fun batchUnlockSpendsTheOptionPriceAndOpensItsChapters() = backend.run {
        val uid = backend.signIn()
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 500L))
        val viewModel = batchUnlock()
        // Waiting for a balance of 500 makes sure the wallet write has reached the profile before
        // an option is picked.
        val loaded = viewModel.stateFlow.await { it.chaptersUnlockOptions != null && it.balance == 500 }
        // The first offered option; its price is what the wallet check below subtracts, so 500
        // coins and a price of 50 would leave 450.
        val option = loaded.chaptersUnlockOptions!!.first()

        viewModel.unlockChapters(option)
        // closeScreen is awaited as the sign that the spend has completed.
        viewModel.stateFlow.await { it.closeScreen }
        assertEquals(500L - option.price, backend.wallet(uid))
        // A newly built repository reads lh-3 from the backend after the unlock rather than any
        // earlier result.
        val repository = screens.chaptersRepository()
        assertEquals(ChapterStatus.AVAILABLE, repository.getChapterContent(book, ChapterId("lh-3")).getOrThrow().status)
    }

    @Test
    fun batchUnlockWithTooFewCoinsIsRefusedAndNothingChanges() = backend.run {
        val uid = backend.signIn()
        DocumentStore.update("users/$uid", mapOf("wallet.main" to 3L))
        val viewModel = batchUnlock()
        // With 3 coins the test expects even the first option to cost more than the balance.
        val option = viewModel.stateFlow.await { it.chaptersUnlockOptions != null }.chaptersUnlockOptions!!.first()

        viewModel.unlockChapters(option)
        // A refused unlock raises isErrorEvent; the test then expects the wallet to stay at 3, the
        // screen to stay open and lh-3 to stay PAY_REQUIRED.
        viewModel.stateFlow.await { it.isErrorEvent }
        assertEquals(3L, backend.wallet(uid))
        assertTrue(!viewModel.currentState.closeScreen)
        assertEquals(ChapterStatus.PAY_REQUIRED,
            screens.chaptersRepository().getChapterContent(book, ChapterId("lh-3")).getOrThrow().status)
    }

    @Test
    fun historyListsTheCoinsSpent() = backend.run {
        backend.signIn()
        // Unlocks lh-3 once with the signed-in balance, so the history has at least one spending
        // entry before the view model is built.
        UnlockChapterBlock(screens.chaptersRepository(), book, ChapterId("lh-3"))()
        val viewModel = TransactionHistoryViewModel(screens.profileRepository)

        // No load call is made, so the test relies on the view model starting its first page load
        // when it is constructed.
        val loaded = viewModel.stateFlow.await { it.transactions != null }
        assertTrue(!loaded.isError)
        assertTrue(loaded.transactions!!.isNotEmpty())

        // The end of the list asks for the page after the last entry; an empty page ends the list.
        viewModel.handleAction(TransactionHistoryAction.RefreshAction)
        val end = viewModel.stateFlow.await { it.isFullyLoaded && !it.isLoadingPagination }
        // The list after the refresh equals the first page, showing the following page added no
        // entries.
        assertEquals(loaded.transactions, end.transactions)
    }
}

/** The premium app-icon picker: premium icons follow hasSubscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppIconsViewModelTest {

    private val backend = Backend()
    private val screens = Screens(backend)

    @Test
    fun premiumIconsNeedASubscription() = backend.run {
        val uid = backend.signIn()
        // The chain of objects here exists only to feed ShortcutsManager, which AppIconManager
        // needs.
        val userBooks = UserBooksRepositoryImpl(backend.scope, backend.logger,
            AuthDataStore(backend.scope, FirebaseAuth.getInstance()), backend.dispatchers,
            FirestoreCollections(FirebaseFirestore.getInstance()), backend.functions(),
            Mappers.getMapper(UserBookInfoMapper::class.java))
        val iconManager = AppIconManager(backend.application,
            ShortcutsManager(backend.scope, userBooks, backend.application, ShortcutsTracking(screens.analytics())))
        val viewModel = AppIconsViewModel(ObserveSubscriptionStatusUseCase(backend.dispatchers, screens.observeProfile()),
            iconManager, screens.analytics())
        // Before any profile arrives the current icon is expected to be DEFAULT.
        assertEquals(AppIconManager.AppIcon.DEFAULT, viewModel.currentState.currentIcon)
        // Waiting for the profile means the missing subscription is already known when PINK is
        // first picked.
        screens.awaitProfile()

        viewModel.submitAction(AppIcon.ManagedAppIcon(AppIconManager.AppIcon.PINK))
        // Without a subscription the premium PINK pick is ignored and the selection stays DEFAULT.
        assertEquals(AppIconManager.AppIcon.DEFAULT, viewModel.currentState.selectedIcon)

        DocumentStore.update("users/$uid", mapOf("subscription_type" to "weekly"))
        // Writing subscription_type on the user document must reach the view model through the
        // profile flow, so hasSubscription is awaited before picking again.
        viewModel.stateFlow.await { it.hasSubscription }
        viewModel.submitAction(AppIcon.ManagedAppIcon(AppIconManager.AppIcon.PINK))
        // DefaultAppIcon is the action the apply button reports in AppIconsScreenTest; here it
        // applies the pending PINK pick, which the asserts check both on the state and in the icon
        // manager.
        viewModel.submitAction(AppIcon.DefaultAppIcon)
        assertEquals(AppIconManager.AppIcon.PINK, viewModel.currentState.currentIcon)
        assertTrue(iconManager.isIconEnabled(AppIconManager.AppIcon.PINK))
        assertTrue(!iconManager.isIconEnabled(AppIconManager.AppIcon.DEFAULT))
    }
}
