package io.book.marketplace.ui.feature.reader

import android.text.Spanned
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.manager.AppActivityLifecycle
import chaptersource.ChapterOpenSource
import io.book.marketplace.domain.common.CoroutineDispatchers
import formatting.HtmlParser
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
import io.book.marketplace.ui.feature.chapters.CurrentChapterArgs
import io.book.marketplace.ui.feature.reader.ReaderState.ChaptersDrawerState
import io.book.marketplace.ui.feature.reader.audio.ChapterAudioComponentFactory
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
import readingprogress.GetChapterInitialProgressUseCase
import readingprogress.GetCurrentChapterUseCase
import userbooks.UserBooksRepositoryImpl
import java.util.concurrent.TimeUnit

/**
 * Screen state for one book. Saved state must hold "id", or checkNotNull throws
 * IllegalStateException during construction. "open_audio" becomes null when absent, true only for
 * the exact string "true", and false for any other value.
 */
class ReaderViewModel(
    private val chapterFooterComponentFactory: ChapterFooterComponentFactory,
    private val chapterFlipComponentFactory: FlipPresenterFactory,
    private val chapterScrollComponentFactory: ChapterScrollViewModelFactory,
    private val chapterAudioComponentFactory: ChapterAudioComponentFactory,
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
    private val chapterContentFormatter: HtmlParser,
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
        openAudio = savedStateHandle.get<String>("open_audio")?.let { it == "true" },
        openAppReview = ChaptersDrawerState.Closed
    )
) {

    private var trackingJob: Job? = null

    // Seeded with the current state, so collectors get a value right away.
    val chapterStateFlow = stateHolder.flow
        .map { it.toViewState() }
        .toStateFlow(viewModelScope, state.toViewState())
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
        // Loading is shown before the first chapter request starts, so the screen never flashes an
        // empty reader.
        reduceState { it.copy(loading = true, error = null) }
        viewModelScope.launch { loadInitialChapter() }

        collectState(
            { state, chapters -> state.copy(chaptersMetadata = chapters) },
            observeChaptersUseCase(state.bookId).catchErrors()
        )

        appActivityLifecycle.activityEvents.asSharedFlow()
            .onEach { isInForeground ->
                if (!isInForeground) {
                    // Progress is saved whenever the app goes to the background, not only when the
                    // screen closes.
                    saveReadingProgress()
                }
            }
            .launchIn(viewModelScope)

        observeReaderSettingsUseCase()
            .onEach { settings -> reduceState { it.copy(readerSettings = settings) } }
            .launchIn(viewModelScope)

        collectState(
            { state, offer -> state.copy(specialOffer = offer) },
            observeSpecialOfferStateUseCase()
        )

        viewModelScope.launch {
            // Ids from the bus are applied only when they match a chapter in the loaded list.
            // Otherwise they are ignored, including before the list arrives.
            chapterChangedEventBus.chapterIds.collect { chapterId ->
                state.getChaptersMetadata()
                    ?.firstOrNull { it.id == chapterId }
                    ?.let { changeChapter(it) }
            }
        }

        audioBookManager.playbackState
            .onEach { playback -> reduceState { it.copy(audioPlayback = playback) } }
            .launchIn(viewModelScope)
    }

    fun onCommentIconClick(isFromIcon: Boolean) {

        val chapterId = state.currentChapter?.id ?: return
        val page = state.page
        val bookId = state.bookId

        tracking.analytics.logEvent(
            "click_comment_icon",
            page,
            mapOf(
                "book_id" to Event.Param.ID(bookId),
                "chapter_id" to Event.Param.ID(chapterId),
                "is_toolbar" to Event.Param.BooleanValue(isFromIcon),
            )
        )

        commentEvent.emit(state.bookId to chapterId)
    }

    fun onDonateIconClick() {

        val chapterId = state.currentChapter?.id ?: return
        val page = state.page
        val bookId = state.bookId

        tracking.analytics.logEvent(
            "click_donate_icon",
            page,
            mapOf(
                "book_id" to Event.Param.ID(bookId),
                "chapter_id" to Event.Param.ID(chapterId),
            )
        )

        donateEvent.emit(state.bookId to chapterId)
    }

    fun openNextChapter() {
        // A null next chapter means the current one is the last.
        val next = state.getNextChapter()
        if (next == null) {

            // End of the book. Ongoing books route the end-book component to ask for notification
            // permission, or to enable notifications when push is already on.
            state.endBookComponent?.let {
                if (it.book.status == BookStatus.ONGOING) {
                    if (!it.pushNotificationsManager.isEnabled()) {
                        it.openNextBook { EndBookEvent.RequestNotification }
                    } else {
                        it.openNextBook { EndBookEvent.EnableNotifications }
                    }
                }
            }

            val bookReviewEvent = when (state.currentChapterBookReviewAction) {
                ChapterContent.ReviewAction.CREATE -> BookReviewType.CREATE_ON_FINISH
                ChapterContent.ReviewAction.EDIT -> BookReviewType.EDIT_ON_FINISH
                ChapterContent.ReviewAction.SKIP, null -> null
            }

            bookReviewEvent?.let { reviewEvent.emit(state.bookId to it) }

            // The next-book screen opens only when no review prompt was emitted and the end-book
            // component is idle, so the two never appear together.
            if (state.endBookComponent?.state == EndBookState.IdleState &&
                bookReviewEvent == null
            ) {
                reduceState { it.copy(openNextBook = Unit) }
            }
            return
        }

        changeChapter(next)
    }

    private suspend fun showChapter(
        book: BookExtended,
        chapterMetadata: ChapterMetadata,
        chapterIndex: Int,
        nextChapterMetadata: ChapterMetadata?,
        content: ChapterContent,
        contentSource: ChapterOpenSource,
        shouldConfirm: Boolean?,
        isFirstLoad: Boolean
    ) {
        val showShareDialog = shouldShowShareDialog(chapterMetadata)
        // Zero-based index 4 is the fifth chapter. A chapter missing from the list gives null,
        // which is never 4.
        val isFifthChapter = state.getChaptersMetadata()?.indexOfChapter(chapterMetadata) == 4
        val spanned = withContext(dispatchers.default) {
            chapterContentFormatter.parse(content)
        }
        val audioDialogShown = systemRepository.flags.getBoolean("first_open_audio_novel_dialog_shown")
        // The audio dialog is offered once per install, from the third chapter (index 2) onward,
        // and only for chapters with audio.
        val showAudioDialog = !audioDialogShown && chapterMetadata.hasAudio && chapterIndex >= 2

        // The old component is detached before the new one is built, so two chapter components are
        // never attached at once.
        state.currentChapterComponent?.let { detachComponent(it) }

        var controlType = state.readerSettings.controlType
        val isAudioAvailable = state.getBook()?.hasAudio == true && chapterMetadata.hasAudio
        // Audio is chosen only when both the book and the chapter have audio. An explicit true
        // forces it. A null answer picks it on the first load only. An already active audio mode
        // is kept across chapter changes. Every other case stops playback.
        if (isAudioAvailable && shouldConfirm == true) {
            controlType = ControlType.AUDIO
        } else if (isAudioAvailable && isFirstLoad && shouldConfirm == null) {
            controlType = ControlType.AUDIO
        } else if (state.controlType == ControlType.AUDIO) {
            controlType = ControlType.AUDIO
        } else {
            viewModelScope.launch { audioBookManager.stop() }
        }

        val chapterComponent = createChapterComponent(
            controlType = controlType,
            book = book,
            chapterMetadata = chapterMetadata,
            nextChapterMetadata = nextChapterMetadata,
            spanned = spanned,
            contentSource = contentSource
        )
        // Attached before it is published in state, so observers never get an unattached
        // component.
        attachComponent(chapterComponent)
        reduceState {
            it.copy(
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
            reviewEvent.emit(state.bookId to BookReviewType.CREATE_ON_HALF)
        }
    }

    private suspend fun shouldShowShareDialog(chapterMetadata: ChapterMetadata): Boolean {
        val chapters = state.getChaptersMetadata() ?: return false
        val index = chapters.indexOfChapter(chapterMetadata) ?: return false
        // A failed result from the use case is treated as "don't show".
        return shouldShowShareBookDialogUseCase(index).getOrNull() ?: false
    }

    suspend fun loadChapter(
        chapterMetadata: ChapterMetadata,
        contentSource: ChapterOpenSource,
        shouldConfirm: Boolean? = null,
        isFirstLoad: Boolean
    ): Boolean {
        val result = chaptersRepository.getChapterContent(
            bookId = state.bookId,
            chapterId = chapterMetadata.id
        )
        // On failure this returns false, since isSuccess is false there. Callers turn false into a
        // retryable error state.
        val content = result.getOrElse { return result.isSuccess }

        if (content.status == ChapterStatus.AUTO_UNLOCKED) {
            val page = state.page
            val bookId = state.bookId
            val chapterId = chapterMetadata.id
            val price = chapterMetadata.price
            val discount = chapterMetadata.discount
            val originalPrice = chapterMetadata.originalPrice
            val params = buildMap<String, Event.Param> {
                put("book_id", Event.Param.ID(bookId))
                put("chapter_id", Event.Param.ID(chapterId))
                put("coins", Event.Param.IntValue(price))
                if (discount != null) {
                    val percent = discount.percent
                    if (percent > 0) {
                        put("discount_percent", Event.Param.IntValue(percent))
                    }
                }
            }
            tracking.analytics.logEvent("auto_unlock_chapter", page, params)
            tracking.analytics.logCoinsSpent(originalPrice, "reader")
        }

        if (!content.isAvailable) {
            chapterLockedEvent.emit(state.bookId to chapterMetadata.id)
            // A locked chapter still counts as a successful load (true), so the caller shows no
            // error. The lock event drives the UI instead, and the current chapter stays
            // unchanged.
            return result.isSuccess
        }

        // Returns false while book details or the chapter list are not loaded yet, or when the
        // chapter is not in the list. The content fetched above is then dropped.
        val book = state.getBook() ?: return false
        val chapters = state.getChaptersMetadata() ?: return false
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

        val page = state.page
        // Reported as 1-based, e.g. index 0 is sent as 1. It is 0 only when there is no current
        // chapter.
        val chapterIndex = state.getCurrentChapterIndex()?.let { it + 1 } ?: 0
        tracking.analytics.logEvent(
            "chapter_open",
            page,
            mapOf(
                "book_id" to Event.Param.ID(state.bookId),
                "chapter_id" to Event.Param.ID(chapterMetadata.id),
                "is_free" to Event.Param.BooleanValue(chapterMetadata.isFree),
                "chapter_index" to Event.Param.IntValue(chapterIndex),
            )
        )
        // Runs on externalScope rather than viewModelScope, so it is not tied to this view model's
        // scope.
        externalScope.async { saveReadingProgress() }
        // Zero-based index 3 or more means the fourth chapter or later. A missing index counts as
        // 0 and never requests a review.
        if ((state.getCurrentChapterIndex() ?: 0) >= 3) {
            externalScope.launch { appReviewManager.requestReviewIfNeeded() }
        }
        return result.isSuccess
    }

    fun changeControlType(controlType: ControlType) {
        val book = state.getBook() ?: return
        val chapterMetadata = state.currentChapter ?: return
        val currentChapterComponent = state.currentChapterComponent ?: return
        val nextChapter = state.getNextChapter()
        when (controlType) {
            ControlType.AUDIO -> {
                // Reading time is not tracked while listening. Switching back to a text mode
                // restarts it below.
                trackingJob?.cancel()
                trackingJob = null
            }

            else -> {
                viewModelScope.launch { audioBookManager.stop() }

                startTrackReadingTime()
            }
        }
        // The new component reuses the already parsed text and the open source of the old one, so
        // switching mode does not parse or fetch the chapter again.
        detachComponent(currentChapterComponent)
        val chapterComponent = createChapterComponent(
            controlType = controlType,
            book = book,
            chapterMetadata = chapterMetadata,
            nextChapterMetadata = nextChapter,
            spanned = currentChapterComponent.spanned,
            contentSource = currentChapterComponent.contentSource
        )
        attachComponent(chapterComponent)
        reduceState { it.copy(currentChapterComponent = chapterComponent) }
    }

    fun startTrackReadingTime() {
        // Started can arrive repeatedly, so a running loop is reused instead of starting a second
        // one.
        if (trackingJob?.isActive == true) {
            return
        }
        // Sends one "reading" event per full minute. Minutes spent in audio mode are skipped, but
        // the loop keeps running.
        trackingJob = viewModelScope.launch {
            while (isActive) {
                delay(TimeUnit.MINUTES.toMillis(1))
                if (state.controlType != ControlType.AUDIO) {
                    sendUserEventUseCase("reading")
                }
            }
        }

    }

    fun changeInLibraryStatus(
        inLibrary: Boolean,
        isFromAutoAdd: Boolean
    ) {
        val page = state.page
        if (inLibrary) {
            tracking.analytics.logEvent(
                "add_to_library",
                page,
                mapOf(
                    "book_id" to Event.Param.ID(state.bookId),
                    "is_auto" to Event.Param.BooleanValue(isFromAutoAdd),
                )
            )
        } else {
            tracking.trackRemoveFromLibrary(bookId = state.bookId, page = page)
        }

        reduceState {
            it.copy(inLibrary = inLibrary)
        }

        externalScope.async {
            userBooksRepository.markAdultBookVisited(
                bookId = state.bookId,
                value = inLibrary
            )
        }
    }

    fun createChapterComponent(
        controlType: ControlType,
        book: BookExtended,
        chapterMetadata: ChapterMetadata,
        nextChapterMetadata: ChapterMetadata?,
        spanned: Spanned,
        contentSource: ChapterOpenSource
    ): ChapterComponent {
        val footerComponent = chapterFooterComponentFactory.create(
            book = book,
            chapterMetadata = chapterMetadata,
            nextChapterTitle = nextChapterMetadata?.title,
            isNextChapterFree = nextChapterMetadata?.isFree,
            readerSettings = state.readerSettings,
            commentsCountProvider = { chapterId -> chaptersRepository.getCommentsCount(state.bookId, chapterId) },
            onOpenNextChapter = ::openNextChapter,
            onClickedCommentIcon = { onCommentIconClick(isFromIcon = false) },
            onClickedDonateIcon = ::onDonateIconClick,
            onShareAndPostIcon = ::onShareClick,
        )
        // The same footer component is passed to every mode. Audio mode also gets previous and
        // next callbacks and the full chapter list.
        return when (controlType) {
            ControlType.FLIP,
            -> chapterFlipComponentFactory.create(
                spanned = spanned,
                footerComponent = footerComponent,
                chapterContentSource = contentSource,
                chapterMetadata = chapterMetadata,
                readerSettings = state.readerSettings,
                onToggleControllers = ::toggleControllersVisibility,
                onScrolled = ::onContentScrolled,
                config = ChapterFlipConfigs()
            )

            ControlType.SCROLL,
            -> chapterScrollComponentFactory.createViewModel(
                chapterText = spanned,
                chapterFooterComponent = footerComponent,
                chapterContentSource = contentSource,
                chapterMetadata = chapterMetadata,
                readerSettings = state.readerSettings,
                onToggleControllers = ::toggleControllersVisibility,
                onScrolled = ::onContentScrolled
            )

            ControlType.AUDIO,
            -> chapterAudioComponentFactory.create(
                chapterText = spanned,
                chapterFooterComponent = footerComponent,
                chapterContentSource = contentSource,
                book = book,
                chapterMetadata = chapterMetadata,
                nextChapterAction = ::openNextChapter,
                previousChapterAction = ::openPreviousChapter,
                onAudioState = { audioState -> reduceState { it.copy(audioState = audioState) } },
                chaptersMetadata = state.getChaptersMetadata()
            )
        }
    }

    fun onAction(event: ReaderEvent) {
        when (event) {
            is ReaderEvent.Opened -> {
                // A restored screen, or one that already shows a chapter, does not go back into
                // loading.
                if (!event.isRestored && state.currentChapter == null) {
                    reduceState { it.copy(loading = true) }
                }
            }

            is ReaderEvent.NextBookEvent -> {
                if (state.getNextChapter() == null &&
                    state.endBookComponent?.state == EndBookState.IdleState
                ) {
                    reduceState { it.copy(openNextBook = Unit) }
                }
            }

            ReaderEvent.BackPressedEvent -> {
                // Back first closes the chapters drawer, which is held in openAppReview. Only a
                // second back press closes the screen.
                if (state.openAppReview is ChaptersDrawerState.Opened) {
                    reduceState { it.copy(openAppReview = ChaptersDrawerState.Closed) }
                    return
                }
                // Books read past the third chapter are added to the library on exit
                val chapterIndex = state.getCurrentChapterIndex()
                // The library add runs before closeScreen is set, so the analytics event and state
                // change happen while the screen is still open.
                if (!state.inLibrary && chapterIndex != null && chapterIndex > 2) {
                    changeInLibraryStatus(inLibrary = true, isFromAutoAdd = true)
                }
                reduceState { it.copy(closeScreen = Unit) }
            }

            is ReaderEvent.Started -> {
                tracking.analytics.logBookOpened(state.bookId, "reader")
                startTrackReadingTime()
            }

            is ReaderEvent.Stopped -> {
                trackingJob?.cancel()
                trackingJob = null
                // Progress is synced with the server on every stop. Local saves happen separately
                // in saveReadingProgress.
                externalScope.launch { booksRepository.syncReadingProgress(state.bookId) }
            }

            is ReaderEvent.RetryClicked -> {
                // Retry repeats whichever step failed. It is the whole initial load when nothing
                // was shown, or only the chapter that failed.
                state.error?.let { error ->
                    when (error) {
                        is ContentSource.EmptyContentSource -> {
                            reduceState { it.copy(loading = true, error = null) }
                            viewModelScope.launch { loadInitialChapter() }
                        }

                        is ContentSource.ChapterContentSource -> changeChapter(error.chapterMetadata)
                    }
                }
            }

            is ReaderEvent.BookClicked -> {
                val book = event.book
                tracking.analytics.logEvent(
                    "click_book",
                    "reader",
                    mapOf("book_id" to Event.Param.ID(book.id))
                )
                bookClickEvent.emit(book)
            }

            is ReaderEvent.ChapterClicked -> changeChapter(event.chapter)

            ReaderEvent.GiftClicked -> {
                val page = state.page
                tracking.analytics.logEvent(
                    "click_gift_icon",
                    page,
                    mapOf("book_id" to Event.Param.ID(state.bookId))
                )
                giftEvent.emit()
            }

            ReaderEvent.ReportClicked -> {
                val book = state.getBook() ?: return
                bookReportEvent.emit(BookReportArgs(book.id, book.title, book.author.name))
            }

            ReaderEvent.ChapterShareClicked -> {
                val chapterId = state.currentChapter?.id ?: return
                chapterShareEvent.emit(state.bookId to chapterId)
            }

            is ReaderEvent.MenuClicked -> unitEvent.emit()

            is ReaderEvent.CommentsClicked -> onCommentIconClick(isFromIcon = true)

            is ReaderEvent.RateAppClicked -> {
                val activity = event.activity
                // The prompt flag is cleared first, so it is not shown again while the review flow
                // runs.
                reduceState { it.copy(showRateApp = false) }
                viewModelScope.launch { appReviewManager.launchReview(activity) }
            }

            is ReaderEvent.ListenClicked -> {
                tracking.analytics.logBookOpened(state.bookId, "player")
                changeControlType(ControlType.AUDIO)
            }

            is ReaderEvent.ReadClicked -> changeControlType(state.readerSettings.controlType)

            ReaderEvent.DonateClicked -> onDonateIconClick()

            is ReaderEvent.ChaptersClicked -> {
                val book = state.getBook() ?: return
                val currentChapter = state.currentChapter?.let { chapter ->
                    CurrentChapterArgs(chapter.id, state.currentChapterComponent?.contentSource)
                }
                // The drawer opens only when the chapter list is available. Otherwise the click
                // does nothing.
                val chapters = state.chapters ?: return
                reduceState {
                    it.copy(openAppReview = ChaptersDrawerState.Opened(book, chapters, currentChapter))
                }
            }

            is ReaderEvent.ChaptersDrawerClosed -> {
                reduceState { it.copy(openAppReview = ChaptersDrawerState.Closed) }
            }

            is ReaderEvent.LibraryClicked -> changeInLibraryStatus(
                inLibrary = !state.inLibrary,
                isFromAutoAdd = false
            )

            is ReaderEvent.ShareEvent -> onShareClick(event.activity)

            is ReaderEvent.AudioDialogDismissed -> {
                reduceState { it.copy(showAudioDialog = false) }
            }

            ReaderEvent.AudioDialogShown -> {
                reduceState { it.copy(showAudioDialog = false) }
                viewModelScope.launch {
                    // Persisted, so the dialog check in showChapter stays false after restarts.
                    systemRepository.flags.setBoolean("first_open_audio_novel_dialog_shown", true)
                }
            }

            else -> Unit
        }
    }

    fun onShareClick(activity: ComponentActivity) {
        val book = state.getBook() ?: return
        val chapter = state.currentChapter ?: return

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
            shareLinkManager.launchShareChooser(activity, book, chapter)
        }
    }

    private fun toggleControllersVisibility() {
        reduceState { it.copy(controllersVisible = !it.controllersVisible) }
    }

    // State is only reduced when the controllers are visible, so continuous scrolling does not
    // emit repeated identical states.
    private fun onContentScrolled() {
        if (state.controllersVisible) {
            reduceState { it.copy(controllersVisible = false) }
        }
    }

    private fun openPreviousChapter() {
        val chapters = state.getChaptersMetadata() ?: return
        val chapterIndex = state.getCurrentChapterIndex() ?: return
        // At the first chapter, getOrNull(-1) is null, so nothing happens.
        chapters.getOrNull(chapterIndex - 1)?.let { changeChapter(it) }
    }

    private fun changeChapter(metadata: ChapterMetadata) {
        // Any earlier error is cleared while the new chapter loads. A false result stores this
        // chapter so that retry reloads the same one.
        reduceState { it.copy(loading = true) }
        reduceState { it.copy(error = null) }
        viewModelScope.launch {
            val result = loadChapter(
                chapterMetadata = metadata,
                contentSource = ChapterOpenSource.MANUAL,
                shouldConfirm = null,
                isFirstLoad = false
            )
            reduceState {
                it.copy(
                    loading = false,
                    error = if (result) null else ContentSource.ChapterContentSource(metadata)
                )
            }
        }
    }

    private suspend fun loadInitialChapter() {
        // A failed details request leaves bookDetails null. No chapter is then tried, and the
        // screen ends in EmptyContentSource.
        val book = getFullBookDetailsUseCase(state.bookId).getOrNull()
        reduceState { it.copy(bookDetails = book) }
        val chapter = book?.let { getCurrentChapterUseCase(it, state.initialChapterId) }
        // Short-circuits, so loadChapter runs only when a current chapter was resolved.
        val isLoaded = chapter != null && loadChapter(
            chapterMetadata = chapter,
            contentSource = getChapterInitialProgressUseCase(chapter),
            shouldConfirm = state.openAudio,
            isFirstLoad = true
        )
        reduceState {
            it.copy(
                loading = false,
                error = if (isLoaded) null else ContentSource.EmptyContentSource
            )
        }
    }

    private suspend fun saveReadingProgress() {
        // Nothing is saved until a chapter has been shown.
        val chapter = state.currentChapter ?: return
        chaptersRepository.saveLastReadChapter(state.bookId, chapter.id)
    }

    // Matches by id rather than equality and returns null instead of -1. For example, an id absent
    // from the list gives null.
    private fun List<ChapterMetadata>.indexOfChapter(metadata: ChapterMetadata): Int? =
        indexOfFirst { it.id == metadata.id }.takeIf { it >= 0 }

    // The retry target kept in state.error. ChapterContentSource retries one chapter, and
    // EmptyContentSource retries the initial load.
    sealed interface ContentSource {
        data class ChapterContentSource(
            val chapterMetadata: ChapterMetadata
        ) : ContentSource {
            override fun toString(): String = "ChapterContent(chapterMetadata=$chapterMetadata)"
        }

        object EmptyContentSource : ContentSource
    }

    override fun onCleared() {
        trackingJob?.cancel()
        trackingJob = null

        // viewModelScope is being cancelled at this point, so the final progress save is started
        // on externalScope.
        externalScope.async { saveReadingProgress() }
        clearComponents()
    }

}
