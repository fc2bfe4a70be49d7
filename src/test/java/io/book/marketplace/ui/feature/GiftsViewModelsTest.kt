/*
 * Checks GiftsLevelsViewModel and WeeklyReadersViewModel against one Backend by writing user, auth
 * and config documents through DocumentStore, sending view model actions and awaiting state flow
 * conditions. The gifts test walks the first level from unpaid through paid to collected,
 * comparing wallet balances around each step. The weekly test seeds reading events, checks the
 * ranked content and the promo flag, then builds a second view model after shrinking the
 * challenge's top size.
 */
package io.book.marketplace.ui.feature

import android.app.Application
import backend.DocumentStore
import backend.handlers.recordReadingEvent
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.weeklyreaders.WeeklyReadersRepositoryImpl
import io.book.marketplace.data.feature.weeklyreaders.mapper.TopWeeklyReadersMapper
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.giftslevels.GiftLevelVariant
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsViewModel
import io.book.marketplace.ui.feature.weeklyreaders.PromoAction
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReaderState
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Gift levels and the weekly readers challenge through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftsViewModelsTest {

    private val backend = Backend()
    private val screens = Screens(backend)

    @Test
    fun aLevelIsPaidOnlyOnceItsTasksAreDone() = backend.run {
        val uid = backend.signIn()
        // The profile is loaded before the view model exists, so the level's tasks are judged
        // against a loaded profile.
        screens.awaitProfile()
        val viewModel = GiftsLevelsViewModel(screens.giftsRepository(), screens.analytics())
        val loaded = viewModel.stateFlow.await { it.giftsLevelsConfig != null }
        assertEquals("level-1", loaded.giftsLevelsConfig!!.currentLevel.id)
        // Balance snapshot used to show that a premature claim pays nothing.
        val coins = backend.wallet(uid)

        viewModel.selectVariant(GiftLevelVariant.OnCurrentLevelClick)
        // Claiming before the tasks are done is expected to end in an error with no loading in
        // progress.
        viewModel.stateFlow.await { it.isError && it.loadingType == null }
        assertEquals(null, viewModel.currentState.showRewardDialog)
        assertEquals(coins, backend.wallet(uid))

        // Sign-in, profile and a daily check-in are the three tasks of the first level.
        DocumentStore.update("auth/$uid", mapOf("anonymous" to false))
        DocumentStore.update("users/$uid", mapOf("name" to "Reader", "avatar_url" to "http://127.0.0.1:8765/a.png"))
        // The daily bonus pays its own coins, so the snapshot after it isolates the level reward
        // from the bonus.
        screens.giftsRepository().claimDailyBonus()
        val afterBonus = backend.wallet(uid)
        // Retry reloads the config, which is how the view model picks up the three completed
        // tasks.
        viewModel.selectVariant(GiftLevelVariant.Retry)
        viewModel.stateFlow.await { !it.isError && it.loadingType == null && it.giftsLevelsConfig!!.hasCompletedGiftLevel }

        viewModel.selectVariant(GiftLevelVariant.OnCurrentLevelClick)
        assertEquals("level-1", viewModel.stateFlow.await { it.showRewardDialog != null }.showRewardDialog!!.id)
        // The level-1 reward is expected to be exactly 10 coins over the post-bonus balance.
        assertEquals(afterBonus + 10, backend.wallet(uid))

        viewModel.selectVariant(GiftLevelVariant.CollectReward)
        // Collecting closes the dialog and moves the current level on to level-2.
        viewModel.stateFlow.await { it.showRewardDialog == null && it.giftsLevelsConfig?.currentLevel?.id == "level-2" }
    }

    @Test
    fun weeklyReadersShowTheLeaderboardWithMyRank() = backend.run {
        val uid = backend.signIn()
        DocumentStore.update("users/$uid", mapOf("name" to "Reader"))
        // Four chapters this week put this reader above the catalogue's readers.
        listOf("lh-1", "lh-2", "lh-3", "lh-4").forEach { recordReadingEvent(uid, "book-lighthouse", it) }
        // Kept in a val so the promo-shown flag can be read straight from the repository after the
        // view model writes it.
        val repository = WeeklyReadersRepositoryImpl(backend.functions(), backend.dataStore(),
            Mappers.getMapper(TopWeeklyReadersMapper::class.java), backend.dispatchers)
        val viewModel = WeeklyReadersViewModel(screens.observeProfile(),
            SendUserEventUseCase(backend.scope, screens.profileRepository),
            SafeUseCaseExecutor(UiErrorMapper(backend.application)), repository, screens.analytics())

        val content = viewModel.state.await { it is WeeklyReaderState.Content } as WeeklyReaderState.Content
        // Rewards for the top places are expected as 100, 50 and 25.
        assertEquals(listOf(100, 50, 25), content.rewards)
        assertTrue(content.firstReader!!.isMyProfile)
        // After the four chapters above, this reader is expected first on the board and flagged as
        // their own profile.
        assertEquals(1, content.myRatingState.position)
        assertTrue(content.showPromo)

        viewModel.onAction(PromoAction.Continue)
        viewModel.onAction(PromoAction.Dismiss)
        // Continue and then Dismiss should end with the promo hidden in the state.
        viewModel.state.await { !it.showPromo }
        // The promo-shown flag is saved asynchronously, so it is polled every 10 ms for up to 10
        // seconds.
        withTimeout(10_000) { while (!repository.isPromoShown().getOrThrow()) delay(10) }

        // With nobody in the top, the reader's own rank still shows: one chapter gets them in.
        DocumentStore.set("config/weekly_challenge", mapOf("top_size" to 0), merge = true)
        // merge = true above keeps the rest of the challenge config, and a second view model is
        // built because the first has already loaded the earlier top size.
        val empty = WeeklyReadersViewModel(screens.observeProfile(),
            SendUserEventUseCase(backend.scope, screens.profileRepository),
            SafeUseCaseExecutor(UiErrorMapper(backend.application)), repository, screens.analytics())
            .state.await { it is WeeklyReaderState.Content } as WeeklyReaderState.Content
        // With a top size of 0 the reader's rank is shown as a chapter range starting at 1.
        assertEquals(1, (empty.myRatingState.chapters as WeeklyReaderState.Content.MyRatingState.ChapterProgress.ChapterRange).start)
    }
}
