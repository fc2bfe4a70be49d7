/*
 * Drives a book reader screen: it loads the book details, picks the starting chapter and its saved
 * progress, fetches chapter content, and shows it through a flip, scroll or audio component built
 * with a shared footer. All data lives in one ReaderState that every method reads through
 * currentState and changes through reduceState, while chapterStateFlow turns it into screen state
 * for the UI. Loading starts in init and always ends by clearing loading and setting or clearing a
 * retryable error. User actions arrive through onAction and come out as analytics events, state
 * changes or one-shot SharedEvents and UnitEvents. Reading progress is saved when a chapter opens,
 * when the app stops and when the view model is cleared.
 */
package io.book.marketplace.ui.feature.reader

import android.text.Spanned
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.manager.AppActivityLifecycle
import percent.PercentRange
import io.book.marketplace.domain.common.CoroutineDispatchers
import app.text.spans.HtmlFormatter
import io.book.marketplace.base.utils.catchErrors
import io.book.marketplace.base.utils.toStateFlow
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.book.GetFullBookDetailsUseCase
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookStatus
import io.book.marketplace.domain.feature.booksharing.ShouldShowShareBookDialogUseCase
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import io.book.marketplace.domain.feature.chapter.ObserveChaptersUseCase
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings.ControlType
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferStateUseCase
import io.book.marketplace.manager.InAppReviewManager
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.feature.bookreport.BookReportArgs
import io.book.marketplace.ui.feature.chapters.SelectedChapter
import io.book.marketplace.ui.feature.reader.ReaderState.ChaptersDrawerState
import io.book.marketplace.ui.feature.reader.audio.AudioComponent
import io.book.marketplace.ui.feature.reader.audio.AudioNovelComponentFactory
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentFactory
import io.book.marketplace.ui.feature.reader.endbook.EndBookEvent
import io.book.marketplace.ui.feature.reader.endbook.EndBookState
import io.book.marketplace.ui.feature.reader.endbook.EndBookViewModelFactory
import io.book.marketplace.ui.feature.reader.flip.ChapterFlipConfigs
import io.book.marketplace.ui.feature.reader.flip.FlipPresenterFactory
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.getOrNull
import result.isSuccess
import readingprogress.GetChapterInitialProgressUseCase
import readingprogress.GetCurrentChapterUseCase
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import androidx.lifecycle.Lifecycle
import java.util.concurrent.TimeUnit

/**
 * Screen state for one book. Saved state must hold "id", or checkNotNull throws
 * IllegalStateException during construction. "open_audio" becomes null when absent, true only for
 * true or the exact string "true", and false for any other value.
 */
class ReaderViewModel(
    private val chapterFooterComponentFactory: ChapterFooterComponentFactory,
    private val chapterFlipComponentFactory: FlipPresenterFactory,
    private val chapterScrollComponentFactory: ChapterScrollViewModelFactory,
    private val chapterAudioComponentFactory: AudioNovelComponentFactory,
    private val endBookComponentFactory: EndBookViewModelFactory,
    savedStateHandle: SavedStateHandle,
    getReaderSettingsUseCase: GetReaderSettingsUseCase,
    observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
    private val getFullBookDetailsUseCase: GetFullBookDetailsUseCase,
    private val getCurrentChapterUseCase: GetCurrentChapterUseCase,
    private val getChapterInitialProgressUseCase: GetChapterInitialProgressUseCase,
    observeChaptersUseCase: ObserveChaptersUseCase,
    observeSpecialOfferStateUseCase: ObserveSpecialOfferStateUseCase,
    private val shouldShowShareBookDialogUseCase: ShouldShowShareBookDialogUseCase,
    private val userBooksRepository: UserBooksRepositoryImpl,
    private val sendUserEventUseCase: SendUserEventUseCase,
    private val systemRepository: SystemPreferencesStore,
    private val chaptersRepository: ChaptersRepositoryImpl,
    private val booksRepository: BookRepository,
    private val chapterChangedEventBus: ChapterIdHolder,
    private val chapterContentFormatter: HtmlFormatter,
    appActivityLifecycle: AppActivityLifecycle,
    private val appReviewManager: InAppReviewManager,
    private val shareLinkManager: ShareLinkManager,
    private val audioBookManager: AudioBookManager,
    private val tracking: ReaderAnalytics,
    private val externalScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers
) : StateViewModel<ReaderState>(
    initialState = ReaderState(
        bookId = BookId(
            checkNotNull(savedStateHandle.get<String>("id"))
        ),
        initialChapterId = savedStateHandle.get<String>(
            "chapter_id"
        )?.let { ChapterId(it) },
        readerSettings = getReaderSettingsUseCase(),
        openAudio = savedStateHandle.get<Any>("open_audio")?.let { it.toString() == "true" },
        chaptersDrawerState = ChaptersDrawerState.Closed
    )
) {

    // Loop that reports reading time once a minute. startTrackReadingTime starts it; Stopped,
    // switching to audio and onCleared cancel it and set it back to null, so only one loop runs at
    // a time.
    private var trackingJob: Job? = null
    // Load started by changeChapter. It is cancelled before each new one starts, so a slow earlier
    // chapter cannot finish after a later one and overwrite its state.
    private var chapterJob: Job? = null

    // Recomputes screen state on every ReaderState change. It starts from the state present at
    // construction, so the UI has a value before the first emission.
    val chapterStateFlow = stateFlow
        .map { it.toScreenState() }
        .toStateFlow(viewModelScope, currentState.toScreenState())
    // One-shot navigation outputs. A Pair carries the book and the current chapter the next screen
    // needs, and UnitEvents carry no data.
    val chapterLockedEvent = SharedEvents<Pair<BookId, ChapterId>>()
    val bookClickEvent = SharedEvents<Book>()
    val bookIdEvent = SharedEvents<BookId>()
    val giftEvent = UnitEvents()
    val unitEvent = UnitEvents()
    val commentEvent = SharedEvents<Pair<BookId, ChapterId>>()
    val donateEvent = SharedEvents<Pair<BookId, ChapterId>>()
    val bookReportEvent = SharedEvents<BookReportArgs>()
    val reviewEvent = SharedEvents<Pair<BookId, BookReviewType>>()
    val chapterShareEvent = SharedEvents<Pair<BookId, ChapterId>>()

    init {
        // Loading is set before the load coroutine starts, so the first screen state already shows
        // progress rather than an empty reader.
        reduceState { copy(loading = true, error = null) }
        viewModelScope.launch { loadInitialChapter() }

        // Keeps the chapter list in state, which the chapters drawer needs. Errors from the flow
        // are caught, so a failing source does not end the collection here.
        updateStateOnEach(
            { chapters -> copy(chapters = chapters) },
            observeChaptersUseCase(currentState.bookId).catchErrors()
        )

        appActivityLifecycle.eventFlow
            .onEach { event ->
                if (event == Lifecycle.Event.ON_STOP) {
                    // The app leaving the foreground saves the current chapter and position.
                    // saveReadingProgress does nothing if no chapter or component is shown yet.
                    saveReadingProgress()
                }
            }
            .launchIn(viewModelScope)

        // The bound reference is taken once, so a single ReaderSettingsObserver built with this
        // view model gets every settings value.
        observeReaderSettingsUseCase()
            .onEach(ReaderSettingsObserver(this)::observe)
            .launchIn(viewModelScope)

        updateStateOnEach(
            { offer -> copy(specialOffer = offer) },
            observeSpecialOfferStateUseCase()
        )

        viewModelScope.launch {
            // Chapter ids from the bus are looked up by id in chaptersMetadata. An id that is not
            // in the list, or a null list, is ignored instead of loading anything.
            chapterChangedEventBus.events.collect { chapterId ->
                currentState.chaptersMetadata
                    ?.firstOrNull { it.id == chapterId }
                    ?.let { changeChapter(it) }
            }
        }

        // Mirrors playback info from the audio manager into state, whatever control type is
        // active.
        audioBookManager.chapterMediaFlow
            .onEach { playback -> reduceState { copy(audioPlayback = playback) } }
            .launchIn(viewModelScope)
    }

    // Needs a shown chapter and returns silently otherwise. isFromIcon is true from the toolbar
    // action and false from the chapter footer, and it is logged as is_toolbar.
    fun onCommentIconClick(isFromIcon: Boolean) {

        val chapterId = currentState.currentChapter?.id ?: return
        val page = currentState.page
        val bookId = currentState.bookId

        tracking.analytics.logEvent(
            "click_comment_icon",
            page,
            mapOf(
                "book_id" to Event.Param.ID(bookId),
                "chapter_id" to Event.Param.ID(chapterId),
                "is_toolbar" to Event.Param.BooleanParam(isFromIcon),
            )
        )

        commentEvent.emitEvent(currentState.bookId to chapterId)
    }

    // Same guard as comments: with no current chapter, nothing is logged or emitted.
    fun onDonateIconClick() {

        val chapterId = currentState.currentChapter?.id ?: return
        val page = currentState.page
        val bookId = currentState.bookId

        tracking.analytics.logEvent(
            "click_donate_icon",
            page,
            mapOf(
                "book_id" to Event.Param.ID(bookId),
                "chapter_id" to Event.Param.ID(chapterId),
            )
        )

        donateEvent.emitEvent(currentState.bookId to chapterId)
    }

    // Moves to the next chapter, or at the end of the book runs the end-of-book flow: a
    // notification prompt for ongoing books, a review prompt, and opening the next book.
    fun openNextChapter() {
        val next = currentState.nextChapter
        if (next == null) {

            // Only books with status ONGOING get a notification prompt. The request event is sent
            // when push notifications are off, and the enable event when they are already on.
            currentState.endBookComponent?.let {
                if (it.book.status == BookStatus.ONGOING) {
                    if (!it.pushNotificationsManager.isEnabled()) {
                        it.onEvent(EndBookEvent.RequestNotification)
                    } else {
                        it.onEvent(EndBookEvent.EnableNotifications)
                    }
                }
            }

            // The finish review type comes from the last chapter's review action. SKIP and an
            // unknown action give no prompt.
            val bookReviewEvent = when (currentState.currentChapterBookReviewAction) {
                ChapterContent.ReviewAction.CREATE -> BookReviewType.CREATE_ON_FINISH
                ChapterContent.ReviewAction.EDIT -> BookReviewType.EDIT_ON_FINISH
                ChapterContent.ReviewAction.SKIP, null -> null
            }

            bookReviewEvent?.let { reviewEvent.emitEvent(currentState.bookId to it) }

            // The next book opens only when the end-book component is idle and no review prompt
            // was sent. For example, a CREATE action sends CREATE_ON_FINISH and leaves
            // openNextBook unset.
            if (currentState.endBookComponent?.stateFlow?.value == EndBookState.IdleState &&
                bookReviewEvent == null
            ) {
                reduceState { copy(openNextBook = currentState.bookId) }
            }
            return
        }

        changeChapter(next)
    }

    // Formats the chapter, decides dialogs and the control type, swaps in a new component and
    // writes all of it to state in one reduceState. chapterIndex is the position of the chapter in
    // chaptersMetadata, found by loadChapter.
    private suspend fun showChapter(
        book: BookExtended,
        chapterMetadata: ChapterMetadata,
        chapterIndex: Int,
        nextChapterMetadata: ChapterMetadata?,
        content: ChapterContent,
        contentSource: PercentRange,
        shouldConfirm: Boolean?,
        isFirstLoad: Boolean
    ) {
        // Runs before any state change, so the share decision uses the chapter list as it is
        // before this chapter is shown.
        val showShareDialog = shouldShowShareDialog(chapterMetadata)
        // Positions start at 0, so index 4 is the fifth chapter. A chapter missing from the list
        // gives null and so false.
        val isFifthChapter = currentState.chaptersMetadata?.indexOfChapter(chapterMetadata) == 4
        // HTML parsing runs on the default dispatcher, away from the caller's thread, and the
        // result is used by every control type.
        val spanned = withContext(dispatchers.default) {
            chapterContentFormatter.fromHtmlWithQuotes(content.content)
        }
        val audioDialogShown = systemRepository.systemFlagsDataStore.isFlagSet("first_open_audio_novel_dialog_shown")
        // The audio dialog shows only until its flag is set, only for chapters with audio, and
        // only from position 2, the third chapter. For example, a second chapter with audio at
        // index 1 gives false.
        val showAudioDialog = !audioDialogShown && chapterMetadata.hasAudio && chapterIndex >= 2

        // The old component is detached before the new one is registered, so at most one chapter
        // component stays attached.
        currentState.currentChapterComponent?.let { detachComponent(it) }

        // Audio is used if both the book and the chapter have audio and one of these holds: the
        // caller asked for audio (true), this is the first load with no preference (null), or
        // audio is already on. Otherwise the saved setting applies and playback stops. Example:
        // first load with open_audio absent on an audio chapter gives AUDIO; open_audio false
        // gives the saved setting.
        var controlType = currentState.readerSettings.controlType
        val isAudioAvailable = currentState.book?.hasAudio == true && chapterMetadata.hasAudio
        if (isAudioAvailable && shouldConfirm == true) {
            controlType = ControlType.AUDIO
        } else if (isAudioAvailable && isFirstLoad && shouldConfirm == null) {
            controlType = ControlType.AUDIO
        } else if (isAudioAvailable && currentState.controlType == ControlType.AUDIO) {
            controlType = ControlType.AUDIO
        } else {
            audioBookManager.stopPlayback()
        }

        val chapterComponent = createChapterComponent(
            controlType = controlType,
            book = book,
            chapterMetadata = chapterMetadata,
            nextChapterMetadata = nextChapterMetadata,
            spanned = spanned,
            contentSource = contentSource
        )
        // The component is registered before it is put into state, so it is in place when the UI
        // receives it.
        registerComponent(chapterComponent)
        reduceState {
            copy(
                currentChapter = chapterMetadata,
                currentChapterComponent = chapterComponent,
                currentChapterBookReviewAction = content.reviewAction,
                showAudioDialog = showAudioDialog,
                showShareDialog = showShareDialog,
                isFifthChapter = isFifthChapter
            )
        }

        // Halfway review prompt, only while there are chapters left
        if (content.reviewAction == ChapterContent.ReviewAction.CREATE && nextChapterMetadata != null) {
            reviewEvent.emitEvent(currentState.bookId to BookReviewType.CREATE_ON_HALF)
        }
    }

    // Returns false when the chapter list is missing, the chapter is not in it, or the use case
    // fails or gives null. Otherwise the use case decides from the chapter position.
    private suspend fun shouldShowShareDialog(chapterMetadata: ChapterMetadata): Boolean {
        val chapters = currentState.chaptersMetadata ?: return false
        val index = chapters.indexOfChapter(chapterMetadata) ?: return false
        return shouldShowShareBookDialogUseCase(index).getOrNull() ?: false
    }

    // Fetches and shows one chapter and returns whether the content request succeeded. A locked
    // chapter returns true after emitting chapterLockedEvent, so callers clear the error. It
    // returns false when the book, chapter list or chapter position is missing. Only available
    // chapters are shown, logged as opened and saved.
    suspend fun loadChapter(
        chapterMetadata: ChapterMetadata,
        contentSource: PercentRange,
        shouldConfirm: Boolean? = null,
        isFirstLoad: Boolean
    ): Boolean {
        val result = chaptersRepository.getChapterContent(
            bookId = currentState.bookId,
            chapterId = chapterMetadata.id
        )
        // On failure this returns false, since isSuccess is false there. Callers turn false into a
        // retryable error currentState.
        val content = result.getOrElse { return result.isSuccess }

        // A chapter unlocked automatically is logged as an unlock with its price, and its coins
        // are logged as spent. discount_percent is added only when a discount exists with a
        // percent above 0. For example, price 30 with a 0 percent discount logs just book_id,
        // chapter_id and coins 30.
        if (content.status == ChapterStatus.AUTO_UNLOCKED) {
            val page = currentState.page
            val bookId = currentState.bookId
            val chapterId = chapterMetadata.id
            val price = chapterMetadata.price
            val discount = chapterMetadata.discount
            val params = buildMap<String, Event.Param> {
                put("book_id", Event.Param.ID(bookId))
                put("chapter_id", Event.Param.ID(chapterId))
                put("coins", Event.Param.IntParam(price))
                if (discount != null) {
                    val percent = discount.percent
                    if (percent > 0) {
                        put("discount_percent", Event.Param.IntParam(percent))
                    }
                }
            }
            tracking.analytics.logEvent("auto_unlock_chapter", page, params)
            tracking.analytics.logSpentCoins(price, "reader")
        }

        // Locked content is not shown. The locked event lets the UI offer unlocking, and the
        // component already shown stays.
        if (!content.isAvailable()) {
            chapterLockedEvent.emitEvent(currentState.bookId to chapterMetadata.id)
            return result.isSuccess
        }

        // These are read after the fetch, so a book or chapter list that is still missing ends the
        // load as a failure.
        val book = currentState.book ?: return false
        val chapters = currentState.chaptersMetadata ?: return false
        val index = chapters.indexOfChapter(chapterMetadata) ?: return false
        showChapter(
            book = book,
            chapterMetadata = chapterMetadata,
            chapterIndex = index,
            nextChapterMetadata = chapters.getOrNull(index + 1),
            content = content,
            contentSource = contentSource,
            shouldConfirm = shouldConfirm,
            isFirstLoad = isFirstLoad
        )

        val page = currentState.page
        // Logged index is 1-based, read after showChapter has set the new chapter. For example,
        // position 0 logs 1, and an unknown position logs 0.
        val chapterIndex = currentState.currentChapterIndex?.let { it + 1 } ?: 0
        tracking.analytics.logEvent(
            "chapter_open",
            page,
            mapOf(
                "book_id" to Event.Param.ID(currentState.bookId),
                "chapter_id" to Event.Param.ID(chapterMetadata.id),
                "is_free" to Event.Param.BooleanParam(chapterMetadata.isFree),
                "chapter_index" to Event.Param.IntParam(chapterIndex),
            )
        )
        // Progress is saved in externalScope and not awaited, so the save does not hold up the
        // return.
        externalScope.async { saveReadingProgress() }
        // From position 3, the fourth chapter, the rate-app prompt is enabled. For example,
        // opening chapter four at position 3 sets showRateApp.
        if ((currentState.currentChapterIndex ?: 0) >= 3) {
            reduceState { copy(showRateApp = true) }
        }
        return result.isSuccess
    }

    // Rebuilds the current chapter in another control type. It returns without change unless a
    // book, a current chapter and a component are all present. The old component's description and
    // appBar are passed as the text and the starting progress, so the new view begins where the
    // old one stopped.
    fun changeControlType(controlType: ControlType) {
        val book = currentState.book ?: return
        val chapterMetadata = currentState.currentChapter ?: return
        val currentChapterComponent = currentState.currentChapterComponent ?: return
        val nextChapter = currentState.nextChapter
        when (controlType) {
            ControlType.AUDIO -> {
                // Audio stops the reading-time loop so listening is not reported as reading. Any
                // other type stops playback and starts the loop again.
                trackingJob?.cancel()
                trackingJob = null
            }

            else -> {
                audioBookManager.stopPlayback()

                startTrackReadingTime()
            }
        }
        detachComponent(currentChapterComponent)
        val chapterComponent = createChapterComponent(
            controlType = controlType,
            book = book,
            chapterMetadata = chapterMetadata,
            nextChapterMetadata = nextChapter,
            spanned = currentChapterComponent.description,
            contentSource = currentChapterComponent.appBar
        )
        registerComponent(chapterComponent)
        reduceState { copy(currentChapterComponent = chapterComponent) }
    }

    // Returns early while a loop is active, so repeated Started actions never start a second loop.
    // Each minute it sends "reading" unless the current control type is audio at that moment.
    fun startTrackReadingTime() {
        if (trackingJob?.isActive == true) {
            return
        }
        trackingJob = viewModelScope.launch {
            while (isActive) {
                delay(TimeUnit.MINUTES.toMillis(1))
                if (currentState.controlType != ControlType.AUDIO) {
                    sendUserEventUseCase("reading")
                }
            }
        }

    }

    // State changes at once and the repository write runs afterwards in externalScope without
    // waiting, so the toggle shows before storage confirms it. Adding is logged with is_auto, and
    // removing goes through trackRemoveFromLibrary.
    fun changeInLibraryStatus(
        inLibrary: Boolean,
        isFromAutoAdd: Boolean
    ) {
        val page = currentState.page
        if (inLibrary) {
            tracking.analytics.logEvent(
                "add_to_library",
                page,
                mapOf(
                    "book_id" to Event.Param.ID(currentState.bookId),
                    "is_auto" to Event.Param.BooleanParam(isFromAutoAdd),
                )
            )
        } else {
            tracking.trackRemoveFromLibrary(bookId = currentState.bookId, page = page)
        }

        reduceState {
            copy(inLibrary = inLibrary)
        }

        externalScope.async {
            userBooksRepository.setInLibrary(
                id = currentState.bookId,
                inLibrary = inLibrary
            )
        }
    }

    // Each call builds a new footer, whose callbacks go back to this view model, then wraps it in
    // the component for the control type. Flip and scroll get the current reader settings and the
    // tap and scroll handlers. Audio gets chapter navigation, a callback back to reading mode and
    // the chapter list, which is empty when metadata is not loaded.
    fun createChapterComponent(
        controlType: ControlType,
        book: BookExtended,
        chapterMetadata: ChapterMetadata,
        nextChapterMetadata: ChapterMetadata?,
        spanned: Spanned,
        contentSource: PercentRange
    ): ReaderComponent {
        val footerComponent = chapterFooterComponentFactory.create(
            book = book,
            chapter = chapterMetadata,
            nextChapterTitle = nextChapterMetadata?.title,
            isNextChapterFree = nextChapterMetadata?.isFree,
            readerSettings = currentState.readerSettings,
            onCommentsCountLoaded = ::updateCommentsCount,
            openNextChapter = ::openNextChapter,
            openComments = { onCommentIconClick(isFromIcon = false) },
            openDonations = ::onDonateIconClick,
            shareLink = ::onShareClick,
        )
        return when (controlType) {
            ControlType.FLIP,
            -> chapterFlipComponentFactory.create(
                chapterContentRaw = spanned,
                chapterFooterComponent = footerComponent,
                initialProgress = contentSource,
                metadata = chapterMetadata,
                readerSettings = currentState.readerSettings,
                onContentClicked = ::toggleControllersVisibility,
                onContentScrolled = ::onContentScrolled,
                textPagerPaginator = ChapterFlipConfigs
            )

            ControlType.SCROLL,
            -> chapterScrollComponentFactory.createViewModel(
                chapterContent = spanned,
                chapterFooterComponent = footerComponent,
                initialProgress = contentSource,
                metadata = chapterMetadata,
                readerSettings = currentState.readerSettings,
                onContentClicked = ::toggleControllersVisibility,
                onContentScrolled = ::onContentScrolled
            )

            ControlType.AUDIO,
            -> chapterAudioComponentFactory.create(
                chapterContentRaw = spanned,
                chapterFooterComponent = footerComponent,
                initialProgress = contentSource,
                book = book,
                metadata = chapterMetadata,
                openNextChapter = ::openNextChapter,
                openPreviousChapter = ::openPreviousChapter,
                openReader = { onAction(ReaderAction.ReadClicked) },
                currentBookChapters = currentState.chaptersMetadata.orEmpty()
            )
        }
    }

    // Called by the footer once it knows the comment count of the shown chapter.
    fun updateCommentsCount(count: Int) {
        reduceState { copy(currentChapterCommentsCount = count) }
    }

    // Actions not handled below fall through to else and change nothing.
    fun onAction(event: ReaderAction) {
        when (event) {
            is ReaderAction.Opened -> {
                // A fresh open with no chapter yet shows loading. A restored screen keeps its
                // state.
                if (!event.isRestored && currentState.currentChapter == null) {
                    reduceState { copy(loading = true) }
                }
            }

            is ReaderAction.NextBookEvent -> {
                // Same condition as the end of openNextChapter: no next chapter and the end-book
                // component idle.
                if (currentState.nextChapter == null &&
                    currentState.endBookComponent?.stateFlow?.value == EndBookState.IdleState
                ) {
                    reduceState { copy(openNextBook = currentState.bookId) }
                }
            }

            ReaderAction.BackPressedEvent -> {
                // Back first closes the chapters drawer, which is held in chaptersDrawerState. Only a
                // second back press closes the screen.
                if (currentState.chaptersDrawerState is ChaptersDrawerState.Opened) {
                    reduceState { copy(chaptersDrawerState = ChaptersDrawerState.Closed) }
                    return
                }
                // Books read past the third chapter are added to the library on exit
                val chapterIndex = currentState.currentChapterIndex
                if (!currentState.inLibrary && chapterIndex != null && chapterIndex > 2) {
                    changeInLibraryStatus(inLibrary = true, isFromAutoAdd = true)
                }
                reduceState { copy(closeScreen = true) }
            }

            is ReaderAction.Started -> {
                // Started and Stopped pair up: the first logs the page open and starts
                // reading-time tracking, the second stops it and refreshes the last-read book in
                // externalScope.
                tracking.analytics.logPageOpen(currentState.bookId, "reader")
                startTrackReadingTime()
            }

            is ReaderAction.Stopped -> {
                trackingJob?.cancel()
                trackingJob = null
                externalScope.launch { userBooksRepository.loadLastReadBook(currentState.bookId) }
            }

            is ReaderAction.RetryClicked -> {
                // Retry follows the stored error: an initial-load failure repeats the whole
                // initial load, a chapter failure reloads that chapter from the start. With no
                // error, nothing happens.
                currentState.error?.let { error ->
                    when (error) {
                        is ReaderError.EmptyContentSource -> {
                            reduceState { copy(loading = true, error = null) }
                            viewModelScope.launch { loadInitialChapter() }
                        }

                        is ReaderError.ChapterContentSource -> changeChapter(error.chapterMetadata)
                    }
                }
            }

            is ReaderAction.BookClicked -> {
                val book = event.book
                tracking.analytics.logEvent(
                    "click_book",
                    "reader",
                    mapOf("book_id" to Event.Param.ID(book.id))
                )
                bookClickEvent.emitEvent(book)
            }

            is ReaderAction.ChapterClicked -> changeChapter(event.chapter)

            ReaderAction.GiftClicked -> {
                val page = currentState.page
                tracking.analytics.logEvent(
                    "click_gift_icon",
                    page,
                    mapOf("book_id" to Event.Param.ID(currentState.bookId))
                )
                giftEvent.emitSignal()
            }

            ReaderAction.ReportClicked -> {
                val book = currentState.book ?: return
                bookReportEvent.emitEvent(BookReportArgs(book.id, book.title, book.author.name))
            }

            ReaderAction.ChapterShareClicked -> {
                val chapterId = currentState.currentChapter?.id ?: return
                chapterShareEvent.emitEvent(currentState.bookId to chapterId)
            }

            is ReaderAction.MenuClicked -> unitEvent.emitSignal()

            is ReaderAction.CommentsClicked -> onCommentIconClick(isFromIcon = true)

            is ReaderAction.RateAppClicked -> {
                // The prompt flag is cleared before the review request, so the prompt is not
                // offered again while the request runs.
                val activity = event.activity
                reduceState { copy(showRateApp = false) }
                viewModelScope.launch { appReviewManager.requestInAppReview(activity) }
            }

            is ReaderAction.ListenClicked -> {
                tracking.analytics.logPageOpen(currentState.bookId, "player")
                changeControlType(ControlType.AUDIO)
            }

            is ReaderAction.ReadClicked -> changeControlType(currentState.readerSettings.controlType)

            ReaderAction.DonateClicked -> onDonateIconClick()

            is ReaderAction.ChaptersClicked -> {
                // The drawer opens only with a book and a chapter list. The selected chapter may
                // be null and carries the component's appBar as its position.
                val book = currentState.book ?: return
                val currentChapter = currentState.currentChapter?.let { chapter ->
                    SelectedChapter(chapter.id, currentState.currentChapterComponent?.appBar)
                }
                val chapters = currentState.chapters ?: return
                reduceState {
                    copy(chaptersDrawerState = ChaptersDrawerState.Opened(book, chapters, currentChapter))
                }
            }

            is ReaderAction.ChaptersDrawerClosed -> {
                reduceState { copy(chaptersDrawerState = ChaptersDrawerState.Closed) }
            }

            is ReaderAction.LibraryClicked -> changeInLibraryStatus(
                inLibrary = !currentState.inLibrary,
                isFromAutoAdd = false
            )

            is ReaderAction.ShareEvent -> onShareClick(event.activity)

            is ReaderAction.AudioDialogDismissed -> {
                reduceState { copy(showAudioDialog = false) }
            }

            // Sets the flag that showChapter checks, so showAudioDialog stays false on later
            // chapters while the flag is set.
            ReaderAction.AudioDialogShown -> {
                reduceState { copy(showAudioDialog = false) }
                viewModelScope.launch {
                    systemRepository.systemFlagsDataStore.putFlag("first_open_audio_novel_dialog_shown")
                }
            }

            else -> Unit
        }
    }

    // Sets openNextBook with no end-book checks, unlike openNextChapter and NextBookEvent.
    fun openNextBook() {
        reduceState { copy(openNextBook = currentState.bookId) }
    }

    // Needs both a book and a current chapter. Sharing starts after a 300 ms delay in
    // viewModelScope, and the share flow is collected to its end with its values ignored.
    fun onShareClick(activity: ComponentActivity) {
        val book = currentState.book ?: return
        val chapter = currentState.currentChapter ?: return

        tracking.analytics.logEvent(
            "click_share_novel",
            "reader",
            mapOf(
                "book_id" to Event.Param.ID(book.id),
                "chapter_id" to Event.Param.ID(chapter.id),
            )
        )

        viewModelScope.launch {
            delay(300)
            shareLinkManager.shareLinkToBookDetails(activity, book).collect {}
        }
    }

    // Flips the controls on each content tap.
    private fun toggleControllersVisibility() {
        reduceState { copy(controllersVisible = !controllersVisible) }
    }

    // Scrolling only hides the controls and never shows them, and no state change happens if they
    // are already hidden.
    private fun onContentScrolled() {
        if (currentState.controllersVisible) {
            reduceState { copy(controllersVisible = false) }
        }
    }

    // At position 0, getOrNull(-1) gives null, so the first chapter has no previous chapter and
    // nothing happens.
    private fun openPreviousChapter() {
        val chapters = currentState.chaptersMetadata ?: return
        val chapterIndex = currentState.currentChapterIndex ?: return
        chapters.getOrNull(chapterIndex - 1)?.let { changeChapter(it) }
    }

    // Clears loading and error state, drops any running load, and loads the chapter from its start
    // with PercentRange.MIN. A false result stores ChapterContentSource with this metadata, so
    // RetryClicked can reload the same chapter.
    private fun changeChapter(metadata: ChapterMetadata) {
        reduceState { copy(loading = true) }
        reduceState { copy(error = null) }
        chapterJob?.cancel()
        chapterJob = viewModelScope.launch {
            val result = loadChapter(
                chapterMetadata = metadata,
                contentSource = PercentRange.MIN,
                shouldConfirm = null,
                isFirstLoad = false
            )
            reduceState {
                copy(
                    loading = false,
                    error = if (result) null else ReaderError.ChapterContentSource(metadata)
                )
            }
        }
    }

    // A failed details request leaves book null, so no end-book component is made, no chapter is
    // chosen, isLoaded is false, and the state ends with EmptyContentSource and isBookExists null.
    private suspend fun loadInitialChapter() {
        val result = getFullBookDetailsUseCase(currentState.bookId)
        val book = result.getOrNull()
        // A successful answer without details means the book was removed.
        if (result.isSuccess() && book == null) {
            reduceState { copy(loading = false, isBookExists = false) }
            return
        }
        // An adult book opens the disclaimer until the reader has accepted it once for this book.
        if (book != null && book.bookDetails.book.isAdult() &&
            !booksRepository.isAdultBookVisited(currentState.bookId)
        ) {
            reduceState { copy(loading = false, openAdultContentDisclaimer = currentState.bookId) }
            return
        }
        // inLibrary defaults to false when details or user info are missing.
        reduceState { copy(bookDetails = book, isBookExists = book?.let { true }, inLibrary = book?.userBookInfo?.inLibrary ?: false) }
        book?.let {
            // The end-book component exists only when details loaded, and it is registered before
            // it goes into state.
            val endBookComponent = endBookComponentFactory.create(it.bookDetails.book, openNextBookAction(this))
            registerComponent(endBookComponent)
            reduceState { copy(endBookComponent = endBookComponent) }
        }
        // The starting chapter comes from the book and the chapter id passed in saved state, which
        // may be null.
        val chapter = book?.let { getCurrentChapterUseCase(it, currentState.initialChapterId) }
        // Short-circuit: with no chapter, loadChapter is not called. open_audio is passed as
        // shouldConfirm, so true forces audio, null allows audio on this first load, and false
        // keeps the saved control type.
        val isLoaded = chapter != null && loadChapter(
            chapterMetadata = chapter,
            contentSource = getChapterInitialProgressUseCase(book, chapter),
            shouldConfirm = currentState.openAudio,
            isFirstLoad = true
        )
        reduceState {
            copy(
                loading = false,
                error = if (isLoaded) null else ReaderError.EmptyContentSource
            )
        }
    }

    // Saves the shown chapter with the component's appBar as the position, typed AUDIO for an
    // audio component and TEXT otherwise. It does nothing before the first chapter is shown.
    private suspend fun saveReadingProgress() {
        val chapter = currentState.currentChapter ?: return
        val component = currentState.currentChapterComponent ?: return
        val type = if (component is AudioComponent) ChapterContentType.AUDIO else ChapterContentType.TEXT
        userBooksRepository.saveReadingProgress(currentState.bookId, chapter.id, component.appBar, type)
    }

    // Chapters match by id, not by equality, so changed metadata for the same chapter is still
    // found. indexOfFirst gives -1 when absent, which becomes null.
    private fun List<ChapterMetadata>.indexOfChapter(metadata: ChapterMetadata): Int? =
        indexOfFirst { it.id == metadata.id }.takeIf { it >= 0 }

    // The retry target kept in currentState.error. ChapterContentSource retries one chapter, and
    // EmptyContentSource retries the initial load.
    sealed interface ReaderError {
        data class ChapterContentSource(
            val chapterMetadata: ChapterMetadata
        ) : ReaderError {
            /**
             * The string name differs from the class name and prints only the metadata.
             */
            override fun toString(): String = "ChapterContent(chapterMetadata=$chapterMetadata)"
        }

        /**
         * Carries no data, since retrying the initial load needs only the book id from state.
         */
        object EmptyContentSource : ReaderError
    }

    // viewModelScope is cancelled when the view model is cleared, so the last progress save runs
    // in externalScope. It is started before clearComponents, and saveReadingProgress reads the
    // component from state when it runs.
    override fun onCleared() {
        trackingJob?.cancel()
        trackingJob = null

        externalScope.async { saveReadingProgress() }
        clearComponents()
    }

}
