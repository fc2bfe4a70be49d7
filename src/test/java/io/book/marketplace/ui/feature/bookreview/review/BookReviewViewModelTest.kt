/*
 * Tests the review ViewModel in two ways: by calling its methods directly, and by driving
 * BookReviewScreen with Compose UI tests. viewModel(reviewType) builds it for book-lighthouse,
 * with the review type read from the SavedStateHandle key "review_type". Both tests sign in first
 * and wait until the state's book is non-null before acting. The round trip from writing a review
 * to editing it works because the two ViewModels share only the backend: the editor finds what the
 * writer posted through BookReviewRepositoryImpl.
 */
package io.book.marketplace.ui.feature.bookreview.review

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import io.book.marketplace.ui.common.LocalWindowSize
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.reader.theme.ReaderTheme
import androidx.lifecycle.SavedStateHandle
import analytics.BookReviewTracking
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import core.AppContextHolder
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.appsflyer.AppsFlyerRepositoryImpl
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.bookreview.BookReviewRepositoryImpl
import io.book.marketplace.data.feature.bookreview.mapper.BookReviewMapper
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.feature.appsflyer.GenerateInviteFriendLinkUseCase
import io.book.marketplace.domain.feature.appsflyer.GenerateShareBookLinkUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.feature.analyticsManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.ApplicationTracker
import tracking.ForegroundTracker
import tracking.LifecycleTracker
import usecase.ReviewLengthValidationUseCase
import usecase.ReviewValidationUseCase
import usecase.WordCountUseCase

/** A review written through the ViewModel is stored, and the edit screen loads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookReviewViewModelTest {

    /**
     * A new Backend for each test instance, so the posted review does not carry over into the
     * other test.
     */
    private val backend = Backend()
    private val dispatchers = backend.dispatchers
    private val functions = backend.functions()
    private val books = BookRepository(functions,
        SearchBooksDataSource(functions, Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java)),
        Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java),
        Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookDetailsMapper::class.java),
        dispatchers, backend.dataStore())
    /**
     * Built on first access, which happens inside viewModel() after the test has signed in.
     */
    private val profile by lazy {
        val context = AppContextHolder(backend.application)
        MyProfileRepositoryImpl(backend.scope, FirestoreCollections(FirebaseFirestore.getInstance()), functions,
            AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper::class.java),
            UriUtilsHolder(context), context, dispatchers)
    }

    /**
     * Each call builds a new AppsFlyer repository, a new review repository and new tracking, and
     * shares books and profile. A writer and an editor built by separate calls share only what the
     * backend stores.
     */
    private fun viewModel(reviewType: String): BookReviewViewModel {
        val appsFlyer = AppsFlyerRepositoryImpl(backend.application, ApplicationTracker(), LifecycleTracker(),
            ForegroundTracker(backend.application), dispatchers, backend.logger)
        val profileId = ObserveProfileIdUseCase(dispatchers, profile)
        return BookReviewViewModel(
            SavedStateHandle(mapOf("id" to "book-lighthouse", "review_type" to reviewType)),
            ReviewValidationUseCase(), ReviewLengthValidationUseCase(), WordCountUseCase(), books,
            ShareLinkManager(GetProfileIdUseCase(dispatchers, profile),
                GenerateShareBookLinkUseCase(dispatchers, appsFlyer, profileId),
                GenerateInviteFriendLinkUseCase(dispatchers, appsFlyer, profileId), books,
                SendUserEventUseCase(backend.scope, profile)),
            BookReviewRepositoryImpl(functions, Mappers.getMapper(BookReviewMapper::class.java)),
            BookReviewTracking(analyticsManager(backend)),
        )
    }

    @Test
    fun aReviewWrittenThroughTheViewModelIsLoadedBackForEditing() = backend.run {
        backend.signIn()
        val writer = viewModel("CREATE_ON_FINISH")
        // The book loads in the background. Validating and posting before it arrives would act on
        // a state with no book.
        withTimeout(10_000) { writer.stateFlow.first { it.book != null } }
        // Ninety space-separated words. The writer must accept this text, as the assert on
        // isPostReviewAvailable requires, and the editor later counts the same 90 words.
        val text = List(90) { "word" }.joinToString(" ")
        // Rating 5 and the text go through validation. This is the step that sets
        // isPostReviewAvailable.
        writer.validateAndUpdateReview(5, text)
        assertTrue(writer.currentState.isPostReviewAvailable)
        // showFinish is asserted right after invoke returns with no wait, so the post is expected
        // to have finished by then.
        PostReviewAction(text, 5, writer).invoke()
        assertTrue(writer.currentState.showFinish)

        // A new ViewModel in edit mode must load back rating 5, the same text and a word count of
        // 90.
        val editor = viewModel("EDIT_ON_FINISH")
        val loaded = withTimeout(10_000) { editor.stateFlow.first { it.book != null } }
        assertEquals(5, loaded.selectedRating)
        assertEquals(text, loaded.reviewText)
        assertEquals(90, loaded.wordsCount)
    }

    /**
     * createEmptyComposeRule owns no activity. The UI test launches ComponentActivity itself and
     * sets the content on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun aReviewWrittenOnTheScreenIsPostedAndTheFinishViewShown() {
        // Robolectric's package manager has to know ComponentActivity before
        // ActivityScenario.launch can resolve it.
        shadowOf(backend.application.packageManager)
            .addActivityIfNotPresent(ComponentName(backend.application, ComponentActivity::class.java))
        // Assigned inside the run block and used after it, hence lateinit.
        lateinit var viewModel: BookReviewViewModel
        backend.run {
            backend.signIn()
            viewModel = viewModel("CREATE_ON_HALF")
            withTimeout(10_000) { viewModel.stateFlow.first { it.book != null } }
        }
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // A 400 by 800 dp window, handed to the screen through LocalWindowSize.
            val windowSize = WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp))
            it.setContent {
                CompositionLocalProvider(LocalWindowSize provides windowSize) {
                    // A light theme with no-op callbacks for the two function parameters.
                    ReaderTheme(isDark = false) { BookReviewScreen(viewModel, {}, {}) }
                }
            }
        }
        compose.onNodeWithText("Add review").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(List(90) { "word" }.joinToString(" "))
        // Clickable nodes whose parent can scroll. Index 4 is the fifth such node, and the assert
        // below expects it to set rating 5.
        compose.onAllNodes(hasClickAction() and hasParent(hasScrollAction()))[4].performClick()
        compose.waitForIdle()
        assertEquals(5, viewModel.currentState.selectedRating)
        assertEquals(90, viewModel.currentState.wordsCount)
        // Posts the review. Once showFinish is set, the finish view must have replaced the Next
        // button.
        compose.onNodeWithText("Next").performClick()
        backend.run { withTimeout(10_000) { viewModel.stateFlow.first { it.showFinish } } }
        compose.onNodeWithText("Next").assertDoesNotExist()
    }
}
