/*
 * Drives the book reader screen: it loads a book's details, chooses and loads the chapter to show,
 * and turns reader events into ReaderState updates and analytics calls. The init block starts the
 * first load and subscribes to chapters, errors, app foreground changes, chapter-change events and
 * reader settings. Chapter loading runs through changeChapterInternal, which calls
 * setCurrentChapter for readable content; that in turn asks getChapterEndState what should follow
 * the chapter. Work that must outlive the screen, such as saving the last visited chapter and
 * changing library status, runs in externalScope. Short-lived side fetches run in viewModelScope,
 * and the jobs chapterChangeJob and libraryJob let later calls cancel earlier ones.
 */
package io.book.marketplace.ui.feature.reader

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.common.CoroutineDispatchers
import errors.Unknown
import io.book.marketplace.ui.feature.reader.ChapterContentFormatter
import io.book.marketplace.base.utils.successValues
import io.book.marketplace.base.utils.toStateFlow
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.book.GetFullBookDetailsUseCase as FullBookDetailsUseCase
import io.book.marketplace.domain.feature.book.SimilarBooksUseCase
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.domain.feature.booksharing.ShouldShowShareBookDialogUseCase
import io.book.marketplace.domain.feature.chapter.ChapterContentUseCase
import io.book.marketplace.domain.feature.chapter.ChaptersMetadataUseCase
import io.book.marketplace.domain.feature.chapter.ObserveChaptersUseCase
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterRequest
import io.book.marketplace.domain.feature.comments.comment.CommentsCountUseCase
import io.book.marketplace.domain.feature.donation.DonationCountUseCase
import io.book.marketplace.domain.feature.library.ChangeInLibraryStatusUseCase
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.domain.feature.reader.settings.BrightnessManager
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.specialoffer.ObserveSpecialOfferStateUseCase
import io.book.marketplace.domain.feature.system.SetReaderActiveSessionBookUseCase
import io.book.marketplace.domain.feature.userbooks.UpdateLastVisitedChapterUseCase
import io.book.marketplace.domain.feature.viewscount.IncrementViewsCountUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.AppActivityLifecycle
import io.book.marketplace.manager.AppReviewManager
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.base.StateViewModel as ViewModelBase
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.bookreport.BookReportArgs
import io.book.marketplace.ui.feature.chapters.ChapterPosition
import io.book.marketplace.ui.feature.chapters.ChaptersPanelState
import io.book.marketplace.ui.feature.reader.ReaderState.ReaderStateItem
import io.book.marketplace.ui.feature.reader.ReaderState.ReaderStateItem.ReaderBookPreview
import io.book.marketplace.ui.feature.reader.ReaderState.ReaderStateItem.ReaderChapterEnd
import io.book.marketplace.ui.feature.reader.ReaderState.ReaderStateItem.ReaderLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import result.Result as Outcome
import result.exceptionOrNull
import result.getOrNull
import result.getOrThrow
import result.isSuccess
import session.SessionProgress

/**
 * Screen model for reading one book. The initial ReaderState is built from positional arguments,
 * so their order must match ReaderState's constructor. It starts with settings read synchronously
 * from getReaderSettingsUseCase, the chapters panel hidden, the bottom sheet hidden and
 * ReaderLoadingState as the chapter-end item.
 */
class ReaderContentViewModel(
    savedStateHandle: SavedStateHandle,
    private val dispatchers: CoroutineDispatchers,
    private val useCaseExecutor: UseCaseExecutor,
    getReaderSettingsUseCase: GetReaderSettingsUseCase,
    private val incrementViewsCountUseCase: IncrementViewsCountUseCase,
    private val getFullBookDetailsUseCase: FullBookDetailsUseCase,
    private val getChaptersMetadataUseCase: ChaptersMetadataUseCase,
    private val getChapterContentUseCase: ChapterContentUseCase,
    private val getDonationCountUseCase: DonationCountUseCase,
    private val changeInLibraryStatusUseCase: ChangeInLibraryStatusUseCase,
    private val updateLastVisitedChapterUseCase: UpdateLastVisitedChapterUseCase,
    private val sendUserEventUseCase: SendUserEventUseCase,
    private val getSimilarBooksUseCase: SimilarBooksUseCase,
    subscribeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
    observeChaptersUseCase: ObserveChaptersUseCase,
    private val setReaderActiveSessionBookUseCase: SetReaderActiveSessionBookUseCase,
    private val getCommentsCountUseCase: CommentsCountUseCase,
    private val shouldShowShareBookDialogUseCase: ShouldShowShareBookDialogUseCase,
    observeSpecialOfferStateUseCase: ObserveSpecialOfferStateUseCase,
    private val chapterChangedEventBus: ChapterChangedEventBus,
    private val errorEventHandler: ErrorEventHandler,
    appActivityLifecycle: AppActivityLifecycle,
    private val brightnessManager: BrightnessManager,
    private val analyticsManager: AnalyticsManager,
    private val appReviewManager: AppReviewManager,
    private val shareLinkManager: ShareLinkManager,
    private val chapterContentFormatter: ChapterContentFormatter,
    private val uiErrorMapper: UiErrorMapper,
    private val externalScope: CoroutineScope,
) : ViewModelBase<ReaderState>(
    ReaderState(
        getReaderSettingsUseCase(), null, null, null, ChaptersPanelState.Hidden, null, null, null, null, null, null,
        false, false, ReaderState.BottomSheetState.Hidden, ReaderLoadingState, false, false, false, false, false,
        null, null, null, null, null, false, false, null
    )
) {

    // The saved state must hold an "id" string; the !! throws when it is absent, so the screen
    // cannot be created without a book id.
    private val bookId = BookId(savedStateHandle.get<String>("id")!!)
    // Optional chapter requested on entry. changeChapterInternal sets it to null as soon as a
    // different chapter loads, so it only steers the first load (and a retry made before any other
    // chapter loads).
    var chapterId: ChapterId? = savedStateHandle.get<String>("chapter_id")?.let { ChapterId(it) }
    // Cache of similar books. getChapterEndState fills it on the first call that reaches the last
    // chapter, and BackPressed reads it to decide whether to show suggestions.
    var suggestedBooks: List<BookExtended>? = null
    // Reading position inside the current chapter. It starts at 0, setCurrentChapter replaces it
    // on every successful chapter load, and ProgressChanged updates it from the UI. onCleared and
    // setCurrentChapter persist its value.
    private val sessionProgress = MutableStateFlow(SessionProgress(currentChapterProgress = 0F))
    // Parent for the comment-count fetch; setCurrentChapter cancels its children before each new
    // fetch, so a slow count for an earlier chapter cannot overwrite the count for the chapter now
    // shown.
    private val chapterChangeJob = Job()
    // Parent for the view-count increment started on ReaderEvent.Start; Stop and onCleared cancel
    // its children so an unfinished increment is dropped.
    private val libraryJob = Job()
    // Offer state from the use case, but emitted as null while book details are not yet in the
    // state; the check reads currentState at each emission, so it is not re-run when details
    // arrive later. It starts as null.
    val specialOfferState = observeSpecialOfferStateUseCase()
        .map { offerState -> offerState.takeIf { currentState.fullBookDetails != null } }
        .toStateFlow(viewModelScope, null)

    init {
        // First load of the book. On success handleBookDetails picks and loads a chapter; on
        // failure the mapped error becomes a GenericError, which ReaderEvent.Retry repeats with
        // the same steps.
        viewModelScope.launch {
            val detailsResult = getFullBookDetailsUseCase(bookId)
            if (detailsResult.isSuccess()) {
                handleBookDetails(detailsResult.getOrThrow())
            } else {
                val uiError = uiErrorMapper.map(detailsResult.exceptionOrNull()!!)
                setState { copy(error = ReaderError.GenericError(uiError)) }
            }
        }

        // Only successful chapter-list emissions reach the state; the chapters list is what
        // OpenChapters needs before it can show the panel.
        collectState({ chapters -> copy(chapters = chapters) }, observeChaptersUseCase(bookId).successValues())

        // Errors sent to errorEventHandler (for example by changeInLibraryStatus) end up here as
        // the snackbar error, which ErrorShown clears.
        collectState({ uiError -> copy(snackbarError = uiError) }, errorEventHandler.errors)

        // Null foreground values are skipped; in the foreground this book is marked as the active
        // reader session, and in the background the mark is cleared with null.
        appActivityLifecycle
            .foregroundState
            .filterNotNull()
            .onEach { isForeground ->
                setReaderActiveSessionBookUseCase(if (isForeground) bookId else null)
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // A chapter id from the event bus only triggers a reload when it is present in the
            // current chapters metadata; unknown ids are ignored.
            chapterChangedEventBus.events.collect { changedChapterId ->
                currentState.chaptersMetadata
                    ?.firstOrNull { it.id == changedChapterId }
                    ?.let { changeChapter(it) }
            }
        }

        // Each settings emission both applies the brightness and stores the settings, so
        // brightness follows setting changes while the screen is open.
        collectState({ settings ->
            brightnessManager.set(settings.brightness)
            copy(settings = settings)
        }, subscribeReaderSettingsUseCase())
    }

    // Stores the details, then picks the chapter in this order: the requested chapterId, else the
    // user's last visited chapter, else the first chapter. The stored progress is reused only when
    // the picked chapter is that last visited one; otherwise reading starts at 0. The details must
    // list at least one chapter and contain the picked id, since both the [0] access and first{}
    // throw otherwise.
    private suspend fun handleBookDetails(details: FullBookDetails) {
        setState { copy(fullBookDetails = details) }
        val currentChapterId = chapterId
            ?: details.userBookInfo?.lastVisitedChapter?.id
            ?: details.chaptersMetadata[0].id
        val chapterMetadata = details.chaptersMetadata.first { it.id == currentChapterId }
        val progress = details.userBookInfo
            ?.lastVisitedChapter
            ?.takeIf { currentChapterId == it.id }
            ?.progress ?: 0F

        // isChapterLoaded records whether the chapter request succeeded, including for locked
        // chapters.
        val isLoaded = changeChapterInternal(chapterMetadata, progress)
        setState { copy(isChapterLoaded = isLoaded) }
    }

    /** Loads the chapter content; returns true when the content was received. */
    suspend fun changeChapterInternal(
        currentChapter: ChapterMetadata,
        progress: Float,
    ): Boolean {
        // Leaving the requested chapter drops chapterId, so a later handleBookDetails call falls
        // back to the last visited chapter instead.
        if (currentChapter.id != chapterId) {
            chapterId = null
        }
        var isLoaded = false
        val request = ChapterRequest(bookId, currentChapter.id)
        // The return value is true whenever this request succeeds, even when the content is not
        // full and the chapter is shown as locked.
        val chapterResult = getChapterContentUseCase(request)
        if (chapterResult.isSuccess()) {
            val chapterContent = chapterResult.getOrThrow()
            isLoaded = true
            val isFullContent = chapterContent.isFullContent
            // chapterIndex falls back to 0 when metadata is missing or does not contain the
            // chapter, so chapterNumber is at least 1. For example the third chapter has index 2
            // and chapterNumber 3.
            val chapterIndex = currentState.chaptersMetadata?.indexOfFirst {
                it.id == currentChapter.id
            }?.takeIf { it >= 0 } ?: 0
            val chapterNumber = chapterIndex + 1

            // Auto-unlocked chapters are reported with their price in coins; discount_percent is
            // added only when a discount exists and its percent is above 0.
            if (chapterContent.status == ChapterContent.Status.AUTO_UNLOCKED) {
                analyticsManager.logEvent(
                    "auto_unlock_chapter",
                    "reader",
                    buildMap<String, Event.Param> {
                        put("book_id", Event.Param.S(bookId.value))
                        put("chapter_id", Event.Param.S(currentChapter.id.value))
                        put("coins", Event.Param.I(currentChapter.price))
                        val discount = currentChapter.discount
                        if (discount != null) {
                            val percent = discount.percent
                            if (percent > 0) {
                                put("discount_percent", Event.Param.I(percent))
                            }
                        }
                    }
                )
            }

            // Full content is shown through setCurrentChapter; anything else is recorded as a
            // locked chapter and also set as the current chapter so the UI knows which chapter is
            // locked.
            if (isFullContent) {
                analyticsManager.logEvent(
                    "chapter_open",
                    "reader",
                    mapOf(
                        "book_id" to Event.Param.S(bookId.value),
                        "chapter_id" to Event.Param.S(currentChapter.id.value),
                        "is_free" to Event.Param.B(currentChapter.isFree),
                        "chapter_index" to Event.Param.I(chapterNumber)
                    )
                )

                // With READER_START_COUNT at 3, opening chapter number 3 or later sends the user
                // event. It runs in externalScope so leaving the screen does not cancel it.
                if (chapterNumber >= READER_START_COUNT) {
                    externalScope.launch {
                        sendUserEventUseCase(bookId)
                    }
                }

                setCurrentChapter(currentChapter, chapterContent, progress)
            } else {
                setState { copy(lockedChapter = currentChapter, currentChapter = currentChapter) }
            }
        } else {
            // A failed request keeps the chapter in ChapterError so Retry can reload exactly this
            // chapter.
            val uiError = useCaseExecutor.errorMapper.map(chapterResult.exceptionOrNull()!!)
            setState { copy(error = ReaderError.ChapterError(uiError, currentChapter)) }
        }
        return isLoaded
    }

    // viewModelScope is cancelled when the ViewModel is cleared, so the final save of the current
    // chapter and progress runs in externalScope. It is skipped when no chapter was ever set.
    override fun onCleared() {
        externalScope.async {
            val chapter = currentState.currentChapter ?: return@async
            updateLastVisitedChapterUseCase(
                UpdateLastVisitedChapterUseCase.Params(
                    bookId,
                    chapter.id,
                    sessionProgress.value.currentChapterProgress
                )
            )
        }
        libraryJob.cancelChildren()
        chapterChangeJob.cancelChildren()
    }

    // UI entry point for switching chapters: it wraps changeChapterInternal with the
    // isChapterLoading flag and starts at PROGRESS_NOT_SET, which is 0.
    fun changeChapter(chapter: ChapterMetadata) {
        viewModelScope.launch {
            setState { copy(isChapterLoading = true) }
            changeChapterInternal(chapter, PROGRESS_NOT_SET)
            setState { copy(isChapterLoading = false) }
        }
    }

    // Logs the add or removal first, then updates isInLibrary before the use case runs, so the UI
    // changes at once. The work runs in externalScope so it can finish after the screen closes. On
    // failure the mapped error goes to errorEventHandler, whose stream init writes into
    // snackbarError.
    fun changeInLibraryStatus(newValue: Boolean, isAutoAdd: Boolean) {
        if (newValue) {
            analyticsManager.logEvent(
                "add_to_library",
                "reader",
                mapOf("book_id" to bookId.value, "is_auto" to isAutoAdd),
                false
            )
        } else {
            analyticsManager.removeFromLibrary(bookId)
        }
        externalScope.async {
            setState { copy(isInLibrary = newValue) }
            val result = changeInLibraryStatusUseCase(ChangeInLibraryStatusUseCase.Params(bookId, newValue))
            if (result.isSuccess()) {
                result.getOrThrow()
            } else {
                val uiError = useCaseExecutor.errorMapper.map(result.exceptionOrNull()!!)
                errorEventHandler.send(uiError)
            }
        }
    }

    /** Describes what follows the chapter: nothing special, or the book end with suggestions. */
    suspend fun getChapterEndState(
        chapter: ChapterMetadata
    ): Outcome<ReaderStateItem> {
        val currentChapter = currentState.chaptersMetadata
            ?.let { findChapterIndex(chapter, it) }
            ?: return Outcome.Failure(Unknown)
        val isLastChapter = currentState.chaptersMetadata?.size == currentChapter + 1
        val book = currentState.fullBookDetails
            ?.bookDetails
            ?.book
            ?: return Outcome.Failure(Unknown)

        if (!isLastChapter) {
            return Outcome.Success(ReaderLoadingState)
        }

        return try {
            // Suggestions are fetched once (up to SIMILAR_BOOKS_COUNT_FETCH) and then served from
            // suggestedBooks. Any exception from getOrThrow or from building the preview is turned
            // into Outcome.Failure by the catch below.
            val suggested = suggestedBooks
                ?: getSimilarBooksUseCase(
                    SimilarBooksUseCase.Params(bookId, SIMILAR_BOOKS_COUNT_FETCH)
                ).getOrThrow().also { suggestedBooks = it }
            val preview = getNextBookPreview(suggested)
            Outcome.Success(ReaderChapterEnd(preview, suggested, book.status))
        } catch (e: Throwable) {
            Outcome.Failure(e)
        }
    }

    // Builds a preview from the first suggestion only: it loads that book's chapter list, then its
    // first chapter's content, and formats it on the io dispatcher. Returns null for an empty
    // list; a failed request or a book with no chapters throws, and getChapterEndState catches it.
    suspend fun getNextBookPreview(suggested: List<BookExtended>): ReaderBookPreview? {
        return suggested
            .firstOrNull()
            ?.run {
                val chapters = getChaptersMetadataUseCase(id).getOrThrow()
                val content = getChapterContentUseCase(ChapterRequest(id, chapters.first().id)).getOrThrow()
                val formatted = withContext(dispatchers.io) {
                    chapterContentFormatter.format(content)
                }
                ReaderBookPreview(this, formatted)
            }
    }

    // Shows a loaded chapter. The donation and comment counts are fetched in parallel and may
    // arrive after the content. If getChapterEndState fails, only the error is set and the
    // content, progress and dialogs stay as they were.
    suspend fun setCurrentChapter(
        currentChapter: ChapterMetadata,
        chapterContent: ChapterContent,
        progress: Float,
    ) {
        // Runs in plain viewModelScope, so switching chapters does not cancel an earlier donation
        // fetch; a failed fetch stores null.
        viewModelScope.launch {
            val donationCount = getDonationCountUseCase(bookId).getOrNull()
            setState { copy(donationCount = donationCount) }
        }

        val currentChapterId = currentChapter.id
        // Cancels any comment fetch still running for the previous chapter before starting this
        // one.
        chapterChangeJob.cancelChildren()
        (viewModelScope + chapterChangeJob).launch {
            val commentCount = getCommentsCountUseCase(currentChapterId).getOrNull()
            setState { copy(commentCount = commentCount) }
        }

        val chapterState = getChapterEndState(currentChapter)
        if (chapterState !is Outcome.Success) {
            if (chapterState is Outcome.Failure) {
                setState {
                    copy(error = ReaderError.ChapterError(uiErrorMapper.map(chapterState.exception), currentChapter))
                }
            }
            return
        }
        // The new chapter's progress is only applied once the chapter-end state is known, which
        // keeps the previous progress if the load stops early.
        sessionProgress.value = SessionProgress(currentChapterProgress = progress)

        // The rate prompt is shown only when the chapter's index equals
        // READER_SHOW_RATE_APP_ON_CHAPTER, which is 4; a missing index or metadata gives false.
        val isShowRateDialog = currentState.chaptersMetadata?.let {
            findChapterIndex(currentChapter, it) == READER_SHOW_RATE_APP_ON_CHAPTER
        } == true

        val isShowShareBookDialog = currentState.chaptersMetadata?.let {
            shouldOpenShareBookDialog(it, currentChapter)
        } == true

        // Formatting runs on the io dispatcher, then the chapter, its formatted content and both
        // dialog flags are written in one state update.
        val formatted = withContext(dispatchers.io) {
            chapterContentFormatter.format(chapterContent)
        }
        setState {
            copy(
                readerChapterState = chapterState.value,
                currentChapter = currentChapter,
                currentChapterContent = formatted,
                chapterReaderPersonalizationShow = isShowRateDialog,
                chapterShareBookDialogShow = isShowShareBookDialog
            )
        }
        // Persists the new chapter and the progress set above in externalScope, reading
        // currentState when it runs.
        externalScope.async {
            val chapter = currentState.currentChapter ?: return@async
            updateLastVisitedChapterUseCase(
                UpdateLastVisitedChapterUseCase.Params(
                    bookId,
                    chapter.id,
                    sessionProgress.value.currentChapterProgress
                )
            )
        }
    }

    // Returns false when the chapter is not in the list or the use case fails; otherwise the use
    // case decides from the chapter's index.
    suspend fun shouldOpenShareBookDialog(
        chaptersMetadata: List<ChapterMetadata>,
        currentChapter: ChapterMetadata
    ): Boolean {
        val currentChapterIndex = findChapterIndex(currentChapter, chaptersMetadata)
            ?: return false

        return shouldShowShareBookDialogUseCase(currentChapterIndex)
            .getOrNull()
            ?: false
    }

    // Single entry point for UI events. Most branches only flip state flags or set a navigation
    // target that the UI consumes and clears with NavigationHandled. Other branches also log
    // analytics or start coroutines.
    fun handle(action: ReaderEvent) {
        when (action) {
            // Reapplies the stored brightness on each start, since Stop resets it, and counts a
            // view under libraryJob.
            ReaderEvent.Start -> {
                analyticsManager.logScreenView("reader", mapOf("book_id" to bookId.value))
                brightnessManager.set(currentState.settings.brightness)
                (viewModelScope + libraryJob).launch {
                    incrementViewsCountUseCase(bookId)
                }
            }
            // Clearing the active session book runs in externalScope so it is not cancelled with
            // the screen.
            ReaderEvent.Stop -> {
                brightnessManager.reset()
                libraryJob.cancelChildren()
                externalScope.launch {
                    setReaderActiveSessionBookUseCase(null)
                }
            }
            ReaderEvent.ToggleMenu -> setState { copy(isMenuVisible = !isMenuVisible) }
            ReaderEvent.OpenSettings -> setState { copy(isSettingsVisible = true) }
            ReaderEvent.CloseSettings -> setState { copy(isSettingsVisible = false) }
            ReaderEvent.OpenMenu -> setState { copy(isMenuVisible = true) }
            ReaderEvent.CloseMenu -> setState { copy(isMenuVisible = false) }
            ReaderEvent.DismissChapterWarning -> setState { copy(showChapterWarning = false) }
            ReaderEvent.DismissDonateTooltip -> setState { copy(showDonateButtonTooltip = false) }
            // Back first closes the chapters panel if it is open. Otherwise it may show
            // suggestions instead of leaving. suggestedBooks is only filled by getChapterEndState
            // on the last chapter, so this branch needs that fetch to have happened.
            ReaderEvent.BackPressed -> {
                if (currentState.chaptersPanelState is ChaptersPanelState.Shown) {
                    setState { copy(chaptersPanelState = ChaptersPanelState.Hidden) }
                } else {
                    val currentChapterIndex = currentState.currentChapterIndex
                    val suggested = suggestedBooks
                    // Early in the book the suggestions are shown instead of leaving
                    if (!suggested.isNullOrEmpty() && currentChapterIndex != null && currentChapterIndex in 1..2) {
                        analyticsManager.logEvent(
                            "show_suggestion",
                            "reader",
                            suggested.mapIndexed { index, book -> "book_$index" to book.id.value }.toMap(),
                            false
                        )
                        setState { copy(suggestions = suggested) }
                        return
                    }
                    // From index 3 on, a book not yet in the library is added automatically
                    // (isAutoAdd true) before the screen closes; at index 0 it just closes.
                    if (!currentState.isInLibrary && currentChapterIndex != null && currentChapterIndex > 2) {
                        changeInLibraryStatus(true, true)
                    }
                    setState { copy(navigation = ReaderNavigation.Close) }
                }
            }
            ReaderEvent.Retry -> {
                // Does nothing without a stored error. A GenericError repeats the initial details
                // load and a ChapterError reloads the chapter that failed.
                when (val error = currentState.error ?: return) {
                    is ReaderError.GenericError -> viewModelScope.launch {
                        val detailsResult = getFullBookDetailsUseCase(bookId)
                        if (detailsResult.isSuccess()) {
                            handleBookDetails(detailsResult.getOrThrow())
                        } else {
                            val uiError = uiErrorMapper.map(detailsResult.exceptionOrNull()!!)
                            setState { copy(error = ReaderError.GenericError(uiError)) }
                        }
                    }
                    is ReaderError.ChapterError -> changeChapter(error.chapter)
                }
            }
            // The panel needs the chapters list and does not open without it; the position is null
            // when no chapter is current yet.
            ReaderEvent.OpenChapters -> {
                val position = currentState.currentChapter?.let { ChapterPosition(it.id, sessionProgress.value) }
                val chapters = currentState.chapters ?: return
                setState { copy(chaptersPanelState = ChaptersPanelState.Shown(chapters, position)) }
            }
            ReaderEvent.LibraryClick -> changeInLibraryStatus(!currentState.isInLibrary, false)
            // Does nothing when the current index is unknown or the current chapter is the last
            // one, since getOrNull returns null.
            ReaderEvent.NextChapter -> {
                val state = currentState
                val nextChapter = state.currentChapterIndex
                    ?.let { state.chaptersMetadata?.getOrNull(it + 1) }
                    ?: return
                changeChapter(nextChapter)
            }
            ReaderEvent.DismissSuggestions -> setState { copy(suggestions = null) }
            is ReaderEvent.ShareClick -> {
                val book = currentState.fullBookDetails?.bookDetails?.book ?: return
                val chapter = currentState.currentChapter ?: return
                analyticsManager.logEvent(
                    "click_share_novel",
                    "reader",
                    mapOf("book_id" to book.id.value, "chapter_id" to chapter.id.value),
                    false
                )
                // Sharing waits 300 ms in viewModelScope, so it is dropped if the ViewModel is
                // cleared during the wait.
                val shareDelayMs = 300L
                viewModelScope.launch {
                    delay(shareDelayMs)
                    shareLinkManager.shareBook(action.activity, book, chapter)
                }
            }
            ReaderEvent.ErrorShown -> setState { copy(snackbarError = null) }
            ReaderEvent.NavigationHandled -> setState { copy(navigation = null) }
            ReaderEvent.DismissSpecialOffer -> setState { copy(showSpecialOfferView = false) }
            is ReaderEvent.SuggestedBookClick -> {
                analyticsManager.logEvent(
                    "click_suggested_book",
                    "reader",
                    mapOf("book_id" to action.book.id.value),
                    false
                )
                setState { copy(navigation = ReaderNavigation.SuggestedBook(action.book)) }
            }
            ReaderEvent.SpecialOfferClick -> setState { copy(navigation = ReaderNavigation.SpecialOffer) }
            ReaderEvent.RateShown -> {
                analyticsManager.logEvent("show_rate", "reader", mapOf("book_id" to bookId.value), false)
            }
            is ReaderEvent.RateClick -> {
                // A rating outside 1 to 5 throws IllegalArgumentException before anything is
                // logged.
                require(action.rating in 1..5)
                analyticsManager.logEvent(
                    "click_rate",
                    "reader",
                    mapOf("book_id" to bookId.value, "rating" to action.rating),
                    false
                )
            }
            is ReaderEvent.ProgressChanged -> {
                val progress = action.progress
                // A progress of 0 or one equal to the stored value is ignored, so a report of 0
                // never overwrites a position already reached.
                if (progress.currentChapterProgress > 0F && progress != sessionProgress.value) {
                    sessionProgress.value = progress
                }
            }
            ReaderEvent.GiftClick -> {
                analyticsManager.logEvent("click_gift_icon", "reader", mapOf("book_id" to bookId.value), false)
                setState { copy(navigation = ReaderNavigation.Gift) }
            }
            is ReaderEvent.ChapterSelected -> {
                // The panel and menu close even when the selected chapter is already shown. A
                // selected id missing from the metadata makes first{} throw.
                setState { copy(chaptersPanelState = ChaptersPanelState.Hidden, isMenuVisible = false) }
                if (currentState.currentChapter?.id == action.chapterId) return
                currentState.chaptersMetadata?.let { chapters ->
                    changeChapter(chapters.first { it.id == action.chapterId })
                }
            }
            is ReaderEvent.RateAppClick -> {
                // Hides the prompt and menu right away; the review request itself runs in
                // viewModelScope.
                setState { copy(chapterReaderPersonalizationShow = false, isMenuVisible = false) }
                viewModelScope.launch {
                    appReviewManager.requestReview(action.activity)
                }
            }
            is ReaderEvent.ReadMoreClick -> {
                analyticsManager.logEvent(
                    "click_read_more",
                    "reader",
                    mapOf("book_id" to action.book.id.value),
                    false
                )
                setState { copy(navigation = ReaderNavigation.ReadMore(action.book)) }
            }
            is ReaderEvent.CommentsClick -> {
                // Comment and donate navigation need a current chapter and do nothing without one.
                val currentChapterId = currentState.currentChapter?.id ?: return
                analyticsManager.logEvent(
                    "click_comment_icon",
                    "reader",
                    mapOf(
                        "book_id" to bookId.value,
                        "chapter_id" to currentChapterId.value,
                        "is_toolbar" to action.isToolbar
                    ),
                    false
                )
                setState { copy(navigation = ReaderNavigation.Comments(bookId, currentChapterId)) }
            }
            ReaderEvent.DonateClick -> {
                val currentChapterId = currentState.currentChapter?.id ?: return
                analyticsManager.logEvent(
                    "click_donate_icon",
                    "reader",
                    mapOf("book_id" to bookId.value, "chapter_id" to currentChapterId.value),
                    false
                )
                setState { copy(navigation = ReaderNavigation.Donation(bookId, currentChapterId)) }
            }
            ReaderEvent.DismissRateDialog -> setState { copy(chapterReaderPersonalizationShow = false) }
            ReaderEvent.ReportClick -> {
                // The report needs the loaded book details and does nothing before they arrive.
                val bookDetails = currentState.fullBookDetails?.bookDetails ?: return
                val reportArgs = BookReportArgs(
                    bookDetails.book.id,
                    bookDetails.book.title,
                    bookDetails.book.author.name
                )
                setState { copy(navigation = ReaderNavigation.Report(reportArgs)) }
            }
            is ReaderEvent.BookClick -> {
                analyticsManager.logEvent("click_book", "reader", mapOf("book_id" to action.book.id.value), false)
                setState { copy(navigation = ReaderNavigation.Book(action.book)) }
            }
            ReaderEvent.DismissShareBookDialog -> setState { copy(chapterShareBookDialogShow = false) }
            else -> Unit
        }
    }

    // Errors the reader shows and Retry acts on. GenericError comes from loading the book details,
    // while ChapterError keeps the chapter whose load failed so Retry can reload it.
    abstract class ReaderError(val error: UiError) {
        class GenericError(uiError: UiError) : ReaderError(uiError)
        class ChapterError(uiError: UiError, val chapter: ChapterMetadata) : ReaderError(uiError)
    }

    companion object {
        /**
         * Chapter number (counted from 1) from which opening a full chapter sends the user event.
         */
        private const val READER_START_COUNT = 3
        private const val READER_SHOW_RATE_APP_ON_CHAPTER = 4 // 5th chapter
        /**
         * Number of similar books requested for the end-of-book suggestions.
         */
        private const val SIMILAR_BOOKS_COUNT_FETCH = 10

        private val PROGRESS_NOT_SET = 0F

        /**
         * Gives the position of the chapter in the list matched by id, or null when absent instead
         * of indexOfFirst's -1; for example the second entry gives 1.
         */
        fun findChapterIndex(
            chapter: ChapterMetadata,
            metadata: List<ChapterMetadata>
        ): Int? {
            return metadata
                .indexOfFirst { it.id == chapter.id }
                .takeIf { it >= 0 }
        }
    }
}
