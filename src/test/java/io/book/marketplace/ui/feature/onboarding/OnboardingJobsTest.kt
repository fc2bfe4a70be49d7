/*
 * Follows a guest through start routing, onboarding, the first-novel step and the welcome screen.
 * Every ViewModel is built over the shared SignInFixture: its backend, system store, analytics and
 * repositories. Before each test the fixture is signed out and then signed in anonymously. Answers
 * are checked by reading the user document in DocumentStore at users/uid. OnboardingJobsTest
 * drives each screen with actions and waits on currentState through fixture.await, since several
 * steps complete asynchronously.
 */
package io.book.marketplace.ui.feature.onboarding

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.text.spans.Formatting
import backend.DocumentStore
import io.book.marketplace.data.feature.book.mapper.TagMapper
import io.book.marketplace.data.feature.config.ConfigRepositoryImpl
import io.book.marketplace.data.feature.debug.DebugRepositoryImpl
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.onboarding.OnboardingRepositoryImpl
import io.book.marketplace.data.feature.onboarding.mapper.AgeRangeMapper
import io.book.marketplace.data.feature.onboarding.mapper.GenderMapper
import io.book.marketplace.data.feature.onboarding.mapper.MediaSourceMapper
import io.book.marketplace.data.feature.system.OnboardingShownWriter
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.notifications.PushPermissionChecker
import io.book.marketplace.domain.feature.onboarding.ShouldShowOnboardingUseCase
import io.book.marketplace.domain.feature.onboarding.model.AgeRange
import io.book.marketplace.domain.feature.onboarding.model.Gender
import io.book.marketplace.domain.feature.onboarding.model.MediaSource
import io.book.marketplace.ui.feature.authorization.SignInFixture
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction
import io.book.marketplace.ui.feature.onboarding.OnboardingState.OnboardingStep
import io.book.marketplace.ui.feature.warmup.WarmupViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import validation.NameValidator
import app.text.spans.HtmlFormatter
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.mapper.BookDetailsMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper
import io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper
import io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper
import io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.appsflyer.model.AppsFlyerConversion
import io.book.marketplace.domain.feature.onboarding.GetOnboardingBooksUseCase
import io.book.marketplace.ui.feature.onboarding.steps.novels.NovelsAction
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf

/** An install without attribution data: AppsFlyer reports an empty conversion. */
private val NoAttribution = Proxy.newProxyInstance(AppsFlyerRepository::class.java.classLoader,
    arrayOf(AppsFlyerRepository::class.java)) { _, method, _ ->
    if (method.name == "observeAttribution") flowOf(AppsFlyerConversion(emptyMap())) else null
} as AppsFlyerRepository

/** Start routing, the welcome screen and onboarding through their view models over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingJobsTest {

    /**
     * Holds the backend, auth, system store and repositories that every builder here draws from.
     */
    private val fixture = SignInFixture()
    private val backend = fixture.backend
    private lateinit var uid: String

    @Before
    fun signedInAsGuest() {
        // Signs out first, so every test starts as a new anonymous user with its own uid and
        // document.
        fixture.signedOut()
        // runBlocking because signing in is a Task the test must finish before the test body runs.
        uid = runBlocking {
            fixture.auth.signInAnonymously().await()
            fixture.auth.currentUser!!.uid
        }
    }

    /**
     * The profile use case is shared by WarmupViewModel and ShouldShowOnboardingUseCase, so both
     * judge the same profile.
     */
    private fun warmup(): WarmupViewModel {
        val profile = ObserveProfileUseCase(backend.dispatchers, fixture.myProfileRepository())
        // The config repository reads debug settings from the backend's data store through
        // DebugRepositoryImpl.
        val config = ConfigRepositoryImpl(backend.logger, backend.functions(),
            DebugRepositoryImpl(backend.dataStore(), SystemFlagsDataStore(backend.dataStore())), backend.dispatchers)
        return WarmupViewModel(profile, config, ShouldShowOnboardingUseCase(fixture.systemStore, profile, backend.dispatchers),
            backend.logger)
    }

    /**
     * pushEnabled feeds the PushPermissionChecker, which decides whether the push request opens
     * with the topics step.
     */
    private fun onboarding(pushEnabled: Boolean) = OnboardingViewModel(fixture.systemStore,
        OnboardingRepositoryImpl(backend.functions(), Mappers.getMapper(TagMapper::class.java),
            Mappers.getMapper(GenderMapper::class.java), Mappers.getMapper(AgeRangeMapper::class.java),
            Mappers.getMapper(MediaSourceMapper::class.java), LanguageMapper(), backend.dispatchers),
        OnboardingAnalytics(fixture.analyticsManager),
        object : PushPermissionChecker { override fun isEnabled() = pushEnabled },
        fixture.deepLinksManager())

    // A new reader goes to onboarding; once it was shown, warm-up goes to main.
    @Test
    fun warmupOpensOnboardingOnceThenMain() {
        // A fresh user makes warm-up choose onboarding; the wait stops on either outcome so the
        // assert can tell which.
        val first = warmup()
        fixture.await { first.currentState.openOnboarding || first.currentState.openMain }
        assertTrue(first.currentState.openOnboarding)

        // Marks onboarding as shown in the system store, the flag the next warm-up reads.
        runBlocking { OnboardingShownWriter(fixture.systemStore)() }
        // A new WarmupViewModel reads the flag again; reusing the first would not route a second
        // time.
        val second = warmup()
        fixture.await { second.currentState.openOnboarding || second.currentState.openMain }
        assertTrue(second.currentState.openMain)
    }

    // Language, gender, age, source and a tag are answered, sent, and searching begins.
    @Test
    fun onboardingAnswersAreSentToTheProfile() {
        val viewModel = onboarding(pushEnabled = false)
        // SearchAction starts onboarding, which arrives at the language step asynchronously.
        viewModel.handleAction(OnboardingAction.SearchAction)
        fixture.await { viewModel.currentState.step == OnboardingStep.LanguageStep }
        // Choosing a language moves on to the preferences step.
        viewModel.handleAction(OnboardingAction.LanguageAction(Language.EN))
        fixture.await { viewModel.currentState.step == OnboardingStep.PreferencesStep }
        // Gender, age range and media source fill the preferences step. After the last one the
        // step is TopicsStep, as the cast below requires.
        viewModel.handleAction(OnboardingAction.GenderAction(Gender.FEMALE))
        viewModel.handleAction(OnboardingAction.AgeRangeAction(AgeRange.RANGE_25_34))
        viewModel.handleAction(OnboardingAction.MediaSourceSelectedAction(MediaSource.FRIENDS))

        // Notifications are off, so the push request opens with the topics.
        val topics = viewModel.currentState.step as OnboardingStep.TopicsStep
        // Notifications are off, so the push request is open.
        assertTrue(viewModel.currentState.openPushRequest)
        // Picks the tag by its id from the tags the topics step offers.
        viewModel.handleAction(OnboardingAction.TagAction(topics.tags.first { it.tag.id == "tag-space" }))
        // BooksAction on the topics step sends the answers and starts searching.
        viewModel.handleAction(OnboardingAction.BooksAction)

        // ValueStep comes after the answers are sent, so the document can be read next.
        fixture.await { viewModel.currentState.step is OnboardingStep.ValueStep }
        // Answers are stored under an onboarding map in the user document.
        val preferences = DocumentStore.get("users/$uid")!!["onboarding"] as Map<*, *>
        assertEquals(listOf("tag-space"), preferences["tags"])
        // Enum answers are stored as lower-case wire strings, with the age range as 25_34.
        assertEquals(listOf("female", "25_34", "friends"),
            listOf(preferences["gender"], preferences["age_range"], preferences["media_source"]))
        // Finishing the answers also sets the onboarding_shown flag that warm-up reads.
        assertTrue(runBlocking { fixture.systemStore.systemFlagsDataStore.isFlagSet("onboarding_shown") })
    }

    // A skipped step leaves its answer unset; back closes onboarding only on the last step.
    @Test
    fun skippingLeavesAnswersUnsetAndBackOnlyClosesTheLastStep() {
        // Notifications are on here, so the push request must stay closed.
        val viewModel = onboarding(pushEnabled = true)
        viewModel.handleAction(OnboardingAction.SearchAction)
        fixture.await { viewModel.currentState.step == OnboardingStep.LanguageStep }
        // Four BooksActions pass the steps without answering them.
        repeat(4) { viewModel.handleAction(OnboardingAction.BooksAction) }
        assertFalse(viewModel.currentState.openPushRequest)
        // DismissAction before the last step does not close the screen.
        viewModel.handleAction(OnboardingAction.DismissAction)
        assertFalse(viewModel.currentState.closeScreen)

        // The fifth BooksAction, from the last step, sends the empty answers.
        viewModel.handleAction(OnboardingAction.BooksAction)
        fixture.await { viewModel.currentState.step is OnboardingStep.ValueStep }
        val preferences = DocumentStore.get("users/$uid")!!["onboarding"] as Map<*, *>
        // A skipped answer is stored as null, while skipped tags are stored as an empty list.
        assertEquals(null, preferences["gender"])
        assertEquals(emptyList<String>(), preferences["tags"])
    }

    // The first-novel step loads recommended books with the first chapter of the first one.
    @Test
    fun theNovelStepShowsRecommendedBooksWithAChapter() {
        val functions = backend.functions()
        // The book and chapter repositories share one functions client; GetOnboardingBooksUseCase
        // combines them with NoAttribution.
        val books = BookRepository(functions, SearchBooksDataSource(functions, Mappers.getMapper(BookExtendedMapper::class.java)),
            Mappers.getMapper(BookExtendedMapper::class.java), Mappers.getMapper(BookDetailsMapper::class.java),
            backend.dispatchers, backend.dataStore())
        val chapters = ChaptersRepositoryImpl(functions, backend.dispatchers, Mappers.getMapper(ChapterMetadataMapper::class.java),
            Mappers.getMapper(ChapterContentMapper::class.java), Mappers.getMapper(ChaptersUnlockOptionMapper::class.java),
            Mappers.getMapper(LockedChapterMapper::class.java), backend.dataStore())
        // NoAttribution returns an empty conversion for observeAttribution and null for any other
        // method, so the use case works without attribution data.
        val viewModel = RecommendedBooksViewModel(fixture.useCaseExecutor,
            GetOnboardingBooksUseCase(backend.dispatchers, NoAttribution, books, chapters), HtmlFormatter,
            backend.dispatchers, OnboardingAnalytics(fixture.analyticsManager))

        // NextClick starts loading the recommended books.
        viewModel.onAction(NovelsAction.NextClick)
        // The wait also stops on an error, so the test fails on the isError assert instead of
        // waiting out a timeout.
        fixture.await { viewModel.currentState.currentChapterContent != null || viewModel.currentState.isError }
        assertFalse(viewModel.currentState.isError)
        assertTrue(viewModel.currentState.books!!.isNotEmpty())
    }

    // The welcome screen saves the edited name to the profile, and an empty name is invalid.
    @Test
    fun signUpWelcomeSavesTheName() {
        // The name arrives Base64-encoded under the name key, and the ViewModel decodes it to Ann.
        val viewModel = SignUpWelcomeViewModel(SavedStateHandle(mapOf("name" to Formatting.encodeBase64("Ann"))),
            fixture.authRepository, backend.scope, fixture.myProfileRepository(), NameValidator(),
            fixture.analyticsManager)
        // avatarIcons turns non-null when loading is done, and the asserts below read state only
        // after that.
        fixture.await { viewModel.currentState.avatarIcons != null }
        assertEquals("Ann", viewModel.currentState.editedInfo.name)
        assertTrue(viewModel.currentState.isNameValid)

        // A name of only whitespace is invalid.
        viewModel.onAction(SignupWelcomeAction.ValueChangedAction(" "))
        assertFalse(viewModel.currentState.isNameValid)
        viewModel.onAction(SignupWelcomeAction.ValueChangedAction("Ann Reader"))
        // Two confirms after the edit leave the step at Editing while the new name is saved to
        // users/uid.
        viewModel.onAction(SignupWelcomeAction.ConfirmAction)
        viewModel.onAction(SignupWelcomeAction.ConfirmAction)
        assertEquals(SignUpWelcomeState.Step.Editing, viewModel.currentState.currentStep)
        fixture.await { DocumentStore.get("users/$uid")!!["name"] == "Ann Reader" }

        // The next confirm sets closeScreen synchronously.
        viewModel.onAction(SignupWelcomeAction.ConfirmAction)
        assertTrue(viewModel.currentState.closeScreen)
    }
}
