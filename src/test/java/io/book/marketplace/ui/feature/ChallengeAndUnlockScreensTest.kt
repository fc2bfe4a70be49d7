/*
 * Builds real view models over one Backend, waits on their state flows for loaded content, then
 * renders only that captured state and records the intents or actions the screen reports. Seeding
 * and waiting run inside backend.run, while show and the compose rule calls run after it returns,
 * with the state carried out through a nullable local. Screens supplies the repositories, and
 * JUnit builds a new test instance per test, so each test gets its own Backend and Screens.
 */
package io.book.marketplace.ui.feature

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.reader.theme.ReaderTheme
import backend.DocumentStore
import backend.handlers.recordReadingEvent
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.weeklyreaders.WeeklyReadersRepositoryImpl
import io.book.marketplace.data.feature.weeklyreaders.mapper.TopWeeklyReadersMapper
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockIntent
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockScreen
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockViewModel
import io.book.marketplace.ui.feature.weeklyreaders.PromoAction
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReaderState
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreen
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The weekly readers leaderboard and the batch unlock screen, read through semantics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeAndUnlockScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = Backend()
    private val screens = Screens(backend)

    @Before
    fun registerHost() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Without this entry Robolectric cannot resolve ComponentActivity, and launching it in
        // show would fail.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    /**
     * Wraps any composable in the light ReaderTheme so both tests share one host.
     */
    private fun show(content: @Composable () -> Unit) {
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { ReaderTheme(isDark = false) { content() } }
        }
    }

    @Test
    fun theLeaderboardOpensTheProfileOfATappedReader() {
        // Declared as a nullable var because it is assigned inside the backend.run lambda and read
        // after the lambda returns.
        var state: WeeklyReaderState? = null
        backend.run {
            val uid = backend.signIn()
            DocumentStore.update("users/$uid", mapOf("name" to "Reader"))
            // Four reading events by the signed-in user, on four chapters of the same book, give
            // the weekly leaderboard a count to rank this reader by.
            listOf("lh-1", "lh-2", "lh-3", "lh-4").forEach { recordReadingEvent(uid, "book-lighthouse", it) }
            val viewModel = WeeklyReadersViewModel(screens.observeProfile(),
                SendUserEventUseCase(backend.scope, screens.profileRepository),
                SafeUseCaseExecutor(UiErrorMapper(backend.application)),
                WeeklyReadersRepositoryImpl(backend.functions(), backend.dataStore(),
                    Mappers.getMapper(TopWeeklyReadersMapper::class.java), backend.dispatchers),
                screens.analytics())
            // await returns the first Content state or fails after 10 seconds, so the screen never
            // sees a loading state.
            state = viewModel.state.await { it is WeeklyReaderState.Content }
        }
        val actions = mutableListOf<PromoAction>()
        // Only the last callback is recorded; the screen gets a fixed snapshot of state and will
        // not update after this.
        show { WeeklyReadersScreen(state!!, null, {}) { actions += it } }
        compose.onNodeWithText("Mila").performClick()
        compose.waitForIdle()
        val selected = actions.last() as PromoAction.ReaderSelected
        // The test expects the row showing the text Mila to belong to reader-2 at position 2 on
        // the leaderboard.
        assertEquals(UserId("reader-2"), selected.userId)
        assertEquals(2, selected.position)
    }

    @Test
    fun withTooFewCoinsTheButtonOffersCoins() {
        var viewModel: BatchUnlockViewModel? = null
        backend.run {
            val uid = backend.signIn()
            // Three coins in the main wallet is the balance the test treats as too few for any
            // unlock option.
            DocumentStore.update("users/$uid", mapOf("wallet.main" to 3L))
            // The keys id, chapter_id and screen_context carry the book, the starting chapter and
            // the opening screen to the view model.
            viewModel = BatchUnlockViewModel(SavedStateHandle(mapOf("id" to BookId("book-lighthouse").value,
                "chapter_id" to "lh-3", "screen_context" to UiDestination.READER.name)),
                screens.observeProfile(), screens.chaptersRepository(), screens.analytics())
            // Waiting for both the options and the balance of 3 keeps an earlier, half-loaded
            // state from being rendered.
            viewModel!!.stateFlow.await { it.chaptersUnlockOptions != null && it.balance == 3 }
        }
        val intents = mutableListOf<BatchUnlockIntent>()
        // currentState is read once, so the rendered screen is frozen at the state awaited above.
        show { BatchUnlockScreen(viewModel!!.currentState) { intents += it } }
        compose.onNodeWithText("Buy coins title").performClick()
        compose.waitForIdle()
        // The button text with too few coins is expected to report a Confirm intent, not a
        // purchase intent.
        assertEquals(BatchUnlockIntent.Confirm, intents.last())
    }
}
