/*
 * Drives the reader as the app builds it: ReaderViewModel with its chapter, flip, audio, footer
 * and end-of-book parts, and the settings, adult-content and removed-book screens. reader() wires
 * a new ReaderViewModel over one Backend, sharing the settings, user-books, chapter and book
 * repositories the tests also use. Tests change state through DocumentStore or the repositories,
 * open a reader, and wait with settled() or chapterStateFlow.first under a timeout. Saved progress
 * is checked by polling the shelf document. The Compose tests show the reader through show(),
 * which puts the ViewModels into a store the screen finds.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.ui.feature.analyticsManager
import android.app.Application
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import app.text.spans.HtmlFormatter
import backend.DocumentStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import core.AppContextHolder
import deviceinfo.DeviceInfo
import io.book.marketplace.data.common.mapper.UserIdMapper
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.book.mapper.BookDetailsMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.chapter.UnlockChapterBlock
import io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper
import io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper
import io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper
import io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl
import io.book.marketplace.data.feature.comments.mapper.CommentOrderMapper
import io.book.marketplace.data.feature.comments.mapper.CommentRepliesResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentReplyResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentResponseMapper
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.data.feature.donation.mapper.DonationGiftMapper
import io.book.marketplace.data.feature.donation.mapper.LastDonationsMapper
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper
import io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper
import io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper
import io.book.marketplace.data.feature.notifications.PushNotificationsRepositoryImpl
import io.book.marketplace.data.feature.reader.settings.ReaderSettingsRepositoryImpl
import io.book.marketplace.data.feature.reader.settings.mapper.ReaderSettingsMapper
import io.book.marketplace.data.feature.specialoffer.SpecialOfferPreferences
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.appsflyer.GenerateInviteFriendLinkUseCase
import io.book.marketplace.domain.feature.appsflyer.GenerateShareBookLinkUseCase
import io.book.marketplace.domain.feature.book.GetFullBookDetailsUseCase
import io.book.marketplace.domain.feature.booksharing.ShouldShowShareBookDialogUseCase
import io.book.marketplace.domain.feature.chapter.ObserveChaptersUseCase
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.SetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferResetDateUseCase
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferStateUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.AppActivityLifecycle
import io.book.marketplace.manager.InAppReviewManager
import io.book.marketplace.manager.PushNotificationsManager
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerViewModel
import io.book.marketplace.ui.feature.reader.audio.AudioNovelComponentFactoryImpl
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentFactoryImpl
import io.book.marketplace.ui.feature.reader.endbook.EndBookViewModelFactoryImpl
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import io.book.marketplace.ui.feature.reader.flip.ChapterFlipConfigs
import io.book.marketplace.ui.feature.reader.flip.FlipPresenter
import io.book.marketplace.ui.feature.reader.flip.PageAction
import io.book.marketplace.ui.feature.reader.flip.FlipPresenterFactoryImpl
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookAction
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookViewModel
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollAction
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollViewModel
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollViewModelFactoryImpl
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsViewModel
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import percent.PercentRange
import readingprogress.GetChapterInitialProgressUseCase
import readingprogress.GetCurrentChapterUseCase

/** The reader's jobs through its view models as the app builds them, over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderJobsTest {

    /**
     * The Compose rule serves the tests that show the reader; it waits for idle and finds nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new Backend for each test instance; each test body runs inside backend.run.
     */
    private val backend = Backend()
    private val lighthouse = BookId("book-lighthouse")
    /**
     * One lifecycle is shared by every reader and the push manager, so the test can send ON_STOP
     * to the open reader.
     */
    private val lifecycle = AppActivityLifecycle()
    /**
     * The repositories are built on first use, not when the test class is created, and each reader
     * built later reuses the same instance.
     */
    private val settingsRepository by lazy {
        ReaderSettingsRepositoryImpl(backend.scope, backend.application, Gson(), Mappers.getMapper(ReaderSettingsMapper::class.java))
    }
    private val userBooks by lazy {
        UserBooksRepositoryImpl(backend.scope, backend.logger, AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            backend.dispatchers, FirestoreCollections(FirebaseFirestore.getInstance()), backend.functions(),
            Mappers.getMapper(UserBookInfoMapper::class.java))
    }
    private val chapters by lazy {
        ChaptersRepositoryImpl(backend.functions(), backend.dispatchers, Mappers.getMapper(ChapterMetadataMapper::class.java),
            Mappers.getMapper(ChapterContentMapper::class.java), Mappers.getMapper(ChaptersUnlockOptionMapper::class.java),
            Mappers.getMapper(LockedChapterMapper::class.java), backend.dataStore())
    }
    private val books by lazy {
        val functions = backend.functions()
        BookRepository(functions, SearchBooksDataSource(functions, Mappers.getMapper(BookExtendedMapper::class.java)),
            Mappers.getMapper(BookExtendedMapper::class.java), Mappers.getMapper(BookDetailsMapper::class.java),
            backend.dispatchers, backend.dataStore())
    }

    /**
     * Each call builds a new SystemPreferencesStore over the backend's data store.
     */
    private fun system() = SystemPreferencesStore(backend.application, SystemFlagsDataStore(backend.dataStore()),
        LanguageMapper(), backend.dispatchers, backend.dataStore(), backend.scope)

    private fun analytics() = analyticsManager(backend)

    /**
     * id and the optional chapterId go into the SavedStateHandle the ViewModel reads. Without
     * chapter_id the reader picks the chapter itself, from saved progress or the first chapter.
     */
    private fun reader(id: BookId, chapterId: String? = null): ReaderViewModel {
        // One context holder serves both the URI helper and the profile repository.
        val context = AppContextHolder(backend.application)
        val profiles = MyProfileRepositoryImpl(backend.scope, FirestoreCollections(FirebaseFirestore.getInstance()),
            backend.functions(), AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            Mappers.getMapper(ProfileInfoMapper::class.java), Mappers.getMapper(AvatarIconMapper::class.java),
            Mappers.getMapper(UserIdMapper::class.java), Mappers.getMapper(TransactionMapper::class.java),
            UriUtilsHolder(context), context, backend.dispatchers)
        val observeSettings = ObserveReaderSettingsUseCase(backend.dispatchers, settingsRepository)
        val sendUserEvent = SendUserEventUseCase(backend.scope, profiles)
        val analytics = analytics()
        val comments = CommentsRepositoryImpl(backend.dataStore(), backend.functions(),
            Mappers.getMapper(CommentResponseMapper::class.java), Mappers.getMapper(CommentReplyResponseMapper::class.java),
            Mappers.getMapper(CommentRepliesResponseMapper::class.java), Mappers.getMapper(CommentOrderMapper::class.java),
            backend.dispatchers, Gson())
        val donations = DonationRepositoryImpl(backend.functions(), Mappers.getMapper(DonationGiftMapper::class.java),
            Mappers.getMapper(LastDonationsMapper::class.java), backend.dispatchers)
        val observeProfileId = ObserveProfileIdUseCase(backend.dispatchers, profiles)
        // The proxy returns null for every method; only the share-link use cases receive it, and
        // no test here shares a link.
        val appsFlyer = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository::class.java)) { _, _, _ -> null }
            as io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
        // The audio manager is given to both the audio component factory and the ViewModel.
        val audio = AudioBookManager(AudioDataSource(backend.application, chapters, backend.dispatchers), backend.scope,
            backend.application)
        // chapter_id is put only when given, so an absent key and a null value are not mixed up.
        val handle = SavedStateHandle(buildMap {
            put("id", id.value)
            chapterId?.let { put("chapter_id", it) }
        })
        return ReaderViewModel(
            ChapterFooterComponentFactoryImpl(observeSettings, donations, comments),
            FlipPresenterFactoryImpl(observeSettings),
            ChapterScrollViewModelFactoryImpl(observeSettings),
            AudioNovelComponentFactoryImpl(audio),
            EndBookViewModelFactoryImpl(PushNotificationsManager(backend.application, backend.scope, lifecycle,
                PushNotificationsRepositoryImpl(backend.application, backend.logger), analytics, backend.logger)),
            handle, GetReaderSettingsUseCase(settingsRepository), observeSettings,
            GetFullBookDetailsUseCase(backend.dispatchers, books, chapters, userBooks),
            GetCurrentChapterUseCase(), GetChapterInitialProgressUseCase(),
            ObserveChaptersUseCase(backend.dispatchers, chapters, userBooks),
            ObserveSpecialOfferStateUseCase(backend.dispatchers, ObserveProfileUseCase(backend.dispatchers, profiles),
                ObserveSpecialOfferResetDateUseCase(backend.dispatchers, SpecialOfferPreferences(backend.dataStore()))),
            ShouldShowShareBookDialogUseCase(backend.dispatchers, system()),
            userBooks, sendUserEvent, system(), chapters, books, ChapterIdHolder(), HtmlFormatter, lifecycle,
            InAppReviewManager(backend.application),
            ShareLinkManager(GetProfileIdUseCase(backend.dispatchers, profiles),
                GenerateShareBookLinkUseCase(backend.dispatchers, appsFlyer, observeProfileId),
                GenerateInviteFriendLinkUseCase(backend.dispatchers, appsFlyer, observeProfileId), books, sendUserEvent),
            audio, ReaderAnalytics(analytics), backend.scope, backend.dispatchers,
        )
    }

    /**
     * Waits up to 20 s for loading to end, or for the reader to redirect to the removed-book or
     * adult-content screen, since those never load content.
     */
    private suspend fun ReaderViewModel.settled(): ReaderUiState =
        withTimeout(20_000) { chapterStateFlow.first { it.contentState !is ContentState.Loading || it.openRemovedBook != null || it.openAdultContentDisclaimer != null } }

    /**
     * Writes the default settings on the FIRST background with only the control type changed;
     * readers built afterwards read it.
     */
    private suspend fun use(controlType: ReaderSettings.ControlType) {
        SetReaderSettingsUseCase(backend.dispatchers, settingsRepository)
            .execute(ReaderSettings.default(ReaderSettings.Background.FIRST).copy(controlType = controlType))
    }

    /**
     * Reads the last visited chapter map from the user's shelf document for lighthouse, or null if
     * it is missing.
     */
    private fun lastVisited(uid: String): Map<*, *>? =
        DocumentStore.get("users/$uid/shelf/${lighthouse.value}")?.get("last_visited_chapter") as? Map<*, *>

    @Test
    fun chapterOpensOnTheFirstAndNextChapterFollows() = backend.run {
        val uid = backend.signIn()
        use(ReaderSettings.ControlType.SCROLL)
        // The text after the last line break is a paragraph too.
        DocumentStore.update("books/${lighthouse.value}/chapters/lh-1", mapOf("text" to "The lamp turned all night.<br>Elin climbed the stairs."))
        val reader = reader(lighthouse)
        val state = reader.settled()
        // With no chapter_id and no saved progress the reader opens lh-1.
        assertEquals(ChapterId("lh-1"), state.currentChapter?.id)
        val scroll = (state.contentState as ContentState.Content).chapterComponent as ChapterScrollViewModel
        // The text is split on br into two paragraphs, with no empty paragraph at either end.
        assertEquals(listOf("The lamp turned all night.", "Elin climbed the stairs."), scroll.stateFlow.value.paragraphs.map { it.content.toString() })

        // The next chapter is shown first, then the visit is saved to the shelf document; the test
        // waits for each.
        reader.openNextChapter()
        withTimeout(20_000) { reader.chapterStateFlow.first { it.currentChapter?.id == ChapterId("lh-2") } }
        // Polls the document every 50 ms until the saved id is lh-2.
        withTimeout(20_000) { while (lastVisited(uid)?.get("id") != "lh-2") kotlinx.coroutines.delay(50) }
    }

    @Test
    fun progressSavedOnLeavingIsWhereTheReaderOpensNextTime() = backend.run {
        val uid = backend.signIn()
        use(ReaderSettings.ControlType.SCROLL)
        // Opens lh-2 directly.
        val reader = reader(lighthouse, "lh-2")
        val component = (reader.settled().contentState as ContentState.Content).chapterComponent as ChapterScrollViewModel
        val paragraphs = component.stateFlow.value.paragraphs
        // Scrolling to the last paragraph puts the progress at PercentRange.MAX.
        component.submitAction(ChapterScrollAction.ScrollToParagraph(paragraphs.last().id))
        assertEquals(PercentRange.MAX, component.appBar)

        // The app's lifecycle flow keeps no event, so the stop is sent until the reader has subscribed and saved.
        withTimeout(20_000) {
            // Stops once 1f is saved, the same full progress as MAX above.
            while ((lastVisited(uid)?.get("progress") as? Number)?.toFloat() != 1f) {
                lifecycle.eventFlow.tryEmit(Lifecycle.Event.ON_STOP)
                kotlinx.coroutines.delay(200)
            }
        }

        // No chapter_id, so the chapter and its position come from the saved progress.
        val again = reader(lighthouse).settled()
        assertEquals(ChapterId("lh-2"), again.currentChapter?.id)
        // The reopened reader starts at the end of lh-2.
        assertEquals(PercentRange.MAX, (again.contentState as ContentState.Content).chapterComponent.appBar)
    }

    @Test
    fun lockedChapterIsNotShownUntilTheServerUnlocksIt() = backend.run {
        backend.signIn()
        val reader = reader(lighthouse, "lh-3")
        // A locked chapter emits a book and chapter pair on chapterLockedEvent instead of loading.
        val locked = withTimeout(20_000) { reader.chapterLockedEvent.events.first() }
        assertEquals(lighthouse to ChapterId("lh-3"), locked)
        // No chapter is shown while it is locked.
        assertNull(reader.chapterStateFlow.value.currentChapter)

        // Unlocks the chapter through the chapter repository; a new reader then opens it.
        UnlockChapterBlock(chapters, lighthouse, ChapterId("lh-3"))()
        assertEquals(ChapterId("lh-3"), reader(lighthouse, "lh-3").settled().currentChapter?.id)
    }

    @Test
    fun lastChapterAsksForTheReviewThenLeadsToTheNextBook() = backend.run {
        backend.signIn()
        // lh-4 is paid, so it is unlocked before opening.
        UnlockChapterBlock(chapters, lighthouse, ChapterId("lh-4"))()
        val reader = reader(lighthouse, "lh-4")
        assertEquals(ChapterId("lh-4"), reader.settled().currentChapter?.id)

        // Subscribes before openNextChapter; delay(100) lets the collector start, so the event is
        // not missed.
        val review = backend.scope.async { reader.reviewEvent.events.first() }
        kotlinx.coroutines.delay(100)
        // From the last chapter, next asks for a review instead of opening a chapter.
        reader.openNextChapter()
        assertEquals(lighthouse to BookReviewType.CREATE_ON_FINISH, withTimeout(20_000) { review.await() })
        // The next book is not offered until the review step is passed.
        assertNull(reader.chapterStateFlow.value.openNextBook)

        // NextBookEvent sets openNextBook, which holds lighthouse's id, as the assert shows.
        reader.onAction(ReaderAction.NextBookEvent)
        assertEquals(lighthouse, withTimeout(20_000) { reader.chapterStateFlow.first { it.openNextBook != null } }.openNextBook)
    }

    @Test
    fun adultBookAsksOnceThenOpens() = backend.run {
        backend.signIn()
        val moon = BookId("book-moon")
        // A book that needs the adult disclaimer stops at it, and its id is in
        // openAdultContentDisclaimer.
        assertEquals(moon, reader(moon).settled().openAdultContentDisclaimer)

        // Granting permission records the book as visited in the book repository, asynchronously.
        AdultContentDisclaimerViewModel(SavedStateHandle(mapOf("id" to moon.value)), backend.scope, books)
            .setAdultPermissionGranted()
        // Polls until the grant is recorded, so the next reader sees it.
        withTimeout(20_000) { while (!books.isAdultBookVisited(moon)) kotlinx.coroutines.delay(50) }
        val state = reader(moon).settled()
        assertNull(state.openAdultContentDisclaimer)
        // The second reader opens the first chapter without asking again.
        assertEquals(ChapterId("mc-1"), state.currentChapter?.id)
    }

    @Test
    fun removedBookOpensTheRemovedScreenWhichDropsItFromTheLibrary() = backend.run {
        backend.signIn()
        val gone = BookId("book-gone")
        // A removed book sends the reader to the removed-book screen, naming the book.
        assertEquals(gone, reader(gone).settled().openRemovedBook)

        // Lighthouse is put in the library so the removed screen has something to drop.
        userBooks.setInLibrary(lighthouse, true)
        val removed = RemovedBookViewModel(SavedStateHandle(mapOf("id" to lighthouse.value)), backend.scope, userBooks,
            ReaderAnalytics(analytics()))
        // BackAction drops the book from the library and then closes the screen.
        removed.onAction(RemovedBookAction.BackAction)
        withTimeout(20_000) { removed.stateFlow.first { it.closeScreen } }
        // The flag is false, or absent, once the book has left the library.
        assertEquals(false, DocumentStore.get("users/${FirebaseAuth.getInstance().currentUser!!.uid}/shelf/${lighthouse.value}")?.get("in_library") ?: false)
    }

    @Test
    fun settingsChangedInTheSheetPersistAndReachTheReader() = backend.run {
        backend.signIn()
        // The settings sheet uses the same repository as the readers.
        val settings = ReaderSettingsViewModel(GetReaderSettingsUseCase(settingsRepository),
            ObserveReaderSettingsUseCase(backend.dispatchers, settingsRepository),
            SetReaderSettingsUseCase(backend.dispatchers, settingsRepository), ReaderAnalytics(analytics()))
        // Flip mode is set before the reader opens, so its component is a FlipPresenter.
        use(ReaderSettings.ControlType.FLIP)
        val open = reader(lighthouse)
        assertTrue((open.settled().contentState as ContentState.Content).chapterComponent is FlipPresenter)
        // Starts from the sheet's current settings and changes only font size and control type.
        val larger = settings.settings.copy(fontSize = 24, controlType = ReaderSettings.ControlType.SCROLL)
        settings.setReaderSettingsUseCase.execute(larger)
        // The sheet reports the new settings once the write is done.
        withTimeout(20_000) { settings.stateFlow.first { it.settings == larger } }

        // A new repository reading the stored settings proves they persisted beyond the first
        // repository instance.
        val fresh = ReaderSettingsRepositoryImpl(backend.scope, backend.application, Gson(), Mappers.getMapper(ReaderSettingsMapper::class.java))
        assertEquals(larger, withTimeout(20_000) { fresh.observeSettings().first { it != null } })
        // The open reader switches to the mode chosen in the sheet.
        withTimeout(20_000) { open.chapterStateFlow.first { (it.contentState as? ContentState.Content)?.chapterComponent is ChapterScrollViewModel } }
    }

    @Test
    fun chapterListShowsFreeChaptersOpenAndPaidOnesLocked() = backend.run {
        backend.signIn()
        // The chapter list combines the chapters and the user's unlocks: the first two are free
        // and the last two paid.
        val list = withTimeout(20_000) { ObserveChaptersUseCase(backend.dispatchers, chapters, userBooks).flow(lighthouse).first() }
        assertEquals(listOf("lh-1", "lh-2", "lh-3", "lh-4"), list.map { it.metadata.id.value })
        assertEquals(listOf(ChapterStatus.AVAILABLE, ChapterStatus.AVAILABLE, ChapterStatus.PAY_REQUIRED, ChapterStatus.PAY_REQUIRED),
            list.map { it.status })

        val reader = reader(lighthouse)
        reader.settled()
        // The drawer opens once the chapter list has arrived.
        withTimeout(20_000) {
            // ChaptersClicked opens the drawer only once the list has arrived, so it is repeated
            // every 50 ms until Opened.
            while (true) {
                reader.onAction(ReaderAction.ChaptersClicked)
                if (reader.chapterStateFlow.value.chaptersDrawerState is ReaderState.ChaptersDrawerState.Opened) break
                kotlinx.coroutines.delay(50)
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun flipModeSplitsTheChapterIntoPagesAndTurningToTheEndIsFullProgress() = backend.run {
        backend.signIn()
        use(ReaderSettings.ControlType.FLIP)
        val flip = (reader(lighthouse).settled().contentState as ContentState.Content).chapterComponent as FlipPresenter
        // Pages of 120 × 120 dp at density 1 are small enough that the chapter needs several
        // pages.
        val config = ChapterFlipConfigs.Config(density = Density(1f), readerSettings = flip.stateFlow.value.readerSettings,
            pageWidth = 120.dp, pageHeight = 120.dp)
        // PaginateAction lays the chapter out with this config and fills pages.
        flip.dispatch(PageAction.PaginateAction(backend.application, config))

        val pages = flip.stateFlow.value.pages!!
        // The page list is the assert's message, so a failure shows how the text was split.
        assertTrue(pages.toString(), pages.size > 1)
        val text = flip.description.toString()
        // Joined pages hold the whole description with no characters lost or repeated, ignoring
        // whitespace.
        assertEquals(text.filterNot { it.isWhitespace() }, pages.joinToString("").filterNot { it.isWhitespace() })

        // After pages.size turns currentPage equals pages.size and progress is MAX; a further turn
        // leaves currentPage there.
        repeat(pages.size) { flip.dispatch(PageAction.NextPageAction) }
        assertEquals(pages.size, flip.stateFlow.value.currentPage)
        assertEquals(PercentRange.MAX, flip.appBar)
        flip.dispatch(PageAction.NextPageAction)
        assertEquals(pages.size, flip.stateFlow.value.currentPage)

        // A page lower than one line still takes a line, so the split ends and keeps all the text.
        flip.dispatch(PageAction.PaginateAction(backend.application, config.copy(pageHeight = 4.dp)))
        // The 4 dp split still holds all the text.
        assertEquals(text.filterNot { it.isWhitespace() },
            flip.stateFlow.value.pages!!.joinToString("").filterNot { it.isWhitespace() })
    }

    /** Shows [reader] as the app does, with its settings sheet; returns the activity's views. */
    private fun show(reader: ReaderViewModel): View {
        // The settings sheet shares the repository, so the screen shows the same settings as the
        // reader.
        val settings = ReaderSettingsViewModel(GetReaderSettingsUseCase(settingsRepository),
            ObserveReaderSettingsUseCase(backend.dispatchers, settingsRepository),
            SetReaderSettingsUseCase(backend.dispatchers, settingsRepository), ReaderAnalytics(analytics()))
        // The store of the screen's back-stack entry, where hiltViewModel finds the reader and its settings sheet.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The factory returns whichever of the two instances is of the requested class, so the
        // screen gets these objects and not new ones.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = listOf(reader, settings).first { modelClass.isInstance(it) } as T
        }).let { it[ReaderViewModel::class.java]; it[ReaderSettingsViewModel::class.java] }
        val app = backend.application
        // ActivityScenario can launch only an activity the package manager knows, so
        // ComponentActivity is registered.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        var root: View? = null
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // The owner is provided so ReaderRoute looks up its ViewModels in that store.
            it.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ReaderRoute(rememberNavController()) } }
            root = it.window.decorView
        }
        // Lets composition settle before the views are returned.
        compose.waitForIdle()
        return root!!
    }

    @Test
    fun readerTextTakesTheColoursOfTheChosenBackground() {
        // Declared outside backend.run, so show() and the Compose checks can use it after the
        // block ends.
        lateinit var reader: ReaderViewModel
        backend.run {
            backend.signIn()
            // The DARK background with scroll mode is saved before the reader opens.
            SetReaderSettingsUseCase(backend.dispatchers, settingsRepository).execute(
                ReaderSettings.default(ReaderSettings.Background.DARK).copy(controlType = ReaderSettings.ControlType.SCROLL))
            reader = reader(lighthouse).also { it.settled() }
        }
        // Collects every TextView under view, depth first; a view that is neither a TextView nor a
        // group adds nothing.
        fun texts(view: View): List<TextView> = if (view is TextView) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()
        // The chapter's text takes the dark background's text colour, not the app theme's. The settings
        // reach the screen from their store after the first frame, so the test waits for them.
        val root = show(reader)
        // The chapter is the TextView whose text starts with the line the previous test wrote to
        // lh-1.
        fun chapter() = texts(root).firstOrNull { it.text.startsWith("The lamp turned all night") }
        // Waits up to 10 s for the dark background's text colour, since the settings arrive after
        // the first frame.
        compose.waitUntil(10_000) { chapter()?.currentTextColor == 0xFFECECEC.toInt() }
        val chapter = chapter()!!
        assertEquals(0xFFECECEC.toInt(), chapter.currentTextColor)
    }

    @Test
    fun readerChapterDrawerMarksLockedChaptersAndOpensAFreeOne() {
        lateinit var reader: ReaderViewModel
        backend.run {
            backend.signIn()
            // The reader settles inside backend.run before it is shown.
            reader = reader(lighthouse).also { it.settled() }
        }
        show(reader)
        backend.run {
            // ChaptersClicked is repeated every 50 ms until the drawer opens, as it needs the
            // chapter list.
            withTimeout(20_000) {
                while (reader.chapterStateFlow.value.chaptersDrawerState !is ReaderState.ChaptersDrawerState.Opened) {
                    reader.onAction(ReaderAction.ChaptersClicked)
                    kotlinx.coroutines.delay(50)
                }
            }
        }
        // A drawer row titled The Storm carries the Locked label.
        compose.onNode(hasText("The Storm") and hasText("Locked")).assertExists()
        // Clicks The Letter, a row not labelled Available for free.
        compose.onNode(hasText("The Letter") and !hasText("Available for free")).performClick()
        // The click opens lh-2, the chapter titled The Letter.
        backend.run { withTimeout(20_000) { reader.chapterStateFlow.first { it.currentChapter?.id == ChapterId("lh-2") } } }
    }
}
