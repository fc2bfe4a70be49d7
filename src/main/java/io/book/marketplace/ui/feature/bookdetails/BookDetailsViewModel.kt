/*
 * Drives a book details screen that keeps one BookDetailsState per book id plus a current id, all
 * built from the navigation arguments in the saved state. Making a book current loads its full
 * details, similar books and donations, does the same for the entries just before and after it in
 * the list, and moves the user-book subscription to it. Each async result is merged back through
 * replaceBookItem, which re-reads the entry by id, so each load changes only its own fields of the
 * latest entry. UI actions arrive through onAction, which logs analytics and turns them into state
 * changes or one-shot events on the public flows.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.base.model.isLoading
import io.book.marketplace.base.model.isSuccess
import io.book.marketplace.base.model.loadableFlow
import io.book.marketplace.base.utils.mutableEventFlow
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.chapter.ChaptersRepository
import io.book.marketplace.data.feature.donation.DonationRepository
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.book.GetFullBookDetailsUseCase
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookSimple
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.feature.bookreport.BookReportArgs
import io.book.marketplace.ui.navigation.StringListType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import io.book.marketplace.domain.common.CoroutineDispatchers
import app.text.spans.HtmlFormatter
import app.text.spans.Formatting
import userbooks.UserBooksRepository
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction.*
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenState
import io.book.marketplace.ui.feature.bookdetails.BookDetailsState
import io.book.marketplace.ui.feature.bookdetails.ReaderButton
import io.book.marketplace.ui.feature.bookdetails.ReaderNavigationDetails
import io.book.marketplace.ui.feature.bookdetails.ReplaceDetailsAt
import io.book.marketplace.ui.feature.bookdetails.initialLoadCoroutine
import io.book.marketplace.ui.feature.bookdetails.changeLibraryStatusCoroutine
import io.book.marketplace.ui.feature.bookdetails.ChapterContentFlow
import io.book.marketplace.ui.feature.bookdetails.loadChapterContentCoroutine
import io.book.marketplace.ui.feature.bookdetails.lordaZaUpdateCoroutine
import io.book.marketplace.ui.feature.bookdetails.ShareLinkCoroutine
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel

internal class BookDetailsViewModel(
  savedStateHandle: SavedStateHandle,
  private val getFullBookDetailsUseCase: GetFullBookDetailsUseCase,
  internal val chaptersRepository: ChaptersRepository,
  private val donationRepository: DonationRepository,
  private val booksRepository: BookRepository,
  internal val userBooksRepository: UserBooksRepository,
  internal val systemRepository: SystemPreferencesStore,
  private val useCaseExecutor: UseCaseExecutor,
  internal val analyticsManager: AnalyticsManager,
  internal val shareLinkManager: ShareLinkManager,
  internal val chapterContentFormatter: HtmlFormatter,
  internal val dispatchers: CoroutineDispatchers,
  private val externalScope: CoroutineScope,
) : StateViewModel<BookDetailsScreenState>(
      initialState = initialState(savedStateHandle),
    ) {
  /**
   * Private event sources, each exposed read-only below and fed from onAction with tryEmit, whose
   * result is not checked.
   */
  private val playRequests = mutableEventFlow<ReaderNavigationDetails>()
  private val bookClickRequests = mutableEventFlow<Book>()
  private val donateRequests = mutableEventFlow<BookId>()
  private val reportRequests = mutableEventFlow<BookReportArgs>()
  private val authorClickRequests = mutableEventFlow<UserId>()

  val playFlow = playRequests.asSharedFlow()
  val bookClickFlow = bookClickRequests.asSharedFlow()
  val donateFlow = donateRequests.asSharedFlow()
  val reportFlow = reportRequests.asSharedFlow()
  val authorClickFlow = authorClickRequests.asSharedFlow()
  /**
   * Tag clicks go through SharedEvents and emitEvent rather than a tryEmit flow like the ones
   * above.
   */
  val tagClickEvents = SharedEvents<BookTag>()

  /**
   * A child of the view model's job, so it is cancelled with viewModelScope, and cancelChildren
   * can stop one book's subscription without cancelling the job itself.
   */
  private val loadJob = Job(viewModelScope.coroutineContext[Job])

  init {
    // loadBook runs synchronously for the starting id from initialState before
    // initialLoadCoroutine is launched.
    loadBook(currentState.currentBookId)
    viewModelScope.launch { initialLoadCoroutine() }
  }

  internal fun replaceBookItem(bookItem: BookDetailsState) {
    // Matches by id, so an entry whose id is not in the list gives index -1 and the state is left
    // unchanged.
    val index = currentState.booksDetailsState.indexOfFirst { it.bookId == bookItem.bookId }
    if (index >= 0) {
      reduceState(ReplaceDetailsAt(index, bookItem))
    }
  }

  /**
   * Makes the id current, then loads details for it and its list neighbours; loadFullBookDetails
   * skips any entry that is already loaded or loading, so moving back and forth does not reload.
   */
  private fun loadBook(id: BookId) {
    reduceState { copy(currentBookId = id) }
    loadFullBookDetails(currentState.currentBookId, false)

    // Subscribe for current book changes
    loadJob.cancelChildren()
    // Launched in viewModelScope plus loadJob, so the next loadBook call's cancelChildren stops
    // this collection and only the current book's updates reach onCurrentBookUpdate.
    userBooksRepository.observeUserBookInfo(currentState.currentBookId)
      .onEach { onCurrentBookUpdate(it) }
      .launchIn(viewModelScope + loadJob)

    // With ids [A, B, C] and B current, A and C are preloaded; with A current, getOrNull(-1) gives
    // null and only B is loaded.
    val leftBookId = currentState.booksDetailsState
      .getOrNull(currentState.findCurrentBookIndex() - 1)?.bookId
    val rightBookId = currentState.booksDetailsState
      .getOrNull(currentState.findCurrentBookIndex() + 1)?.bookId

    if (leftBookId != null) {
      loadFullBookDetails(leftBookId, false)
    }

    if (rightBookId != null) {
      loadFullBookDetails(rightBookId, false)
    }

    // Runs on every loadBook call, including the first one from init.
    viewModelScope.launch { updateBookLastSeenTime(id) }
  }

  internal fun findBookItem(id: BookId): BookDetailsState {
    // first throws NoSuchElementException when no entry has this id, so every caller must pass an
    // id taken from booksDetailsState.
    return currentState.booksDetailsState.first { it.bookId == id }
  }

  /**
   * Without refresh, returns early when details are Success or Loading or firstLordaZa is Loading;
   * e.g. an entry whose details ended in Error is loaded again, one in Success is not. Details,
   * similar books and donations are fetched in parallel.
   */
  private fun loadFullBookDetails(bookId: BookId, refresh: Boolean) {
    val bookItem = findBookItem(bookId)

    if (!refresh &&
      (bookItem.fullBookDetails.isSuccess() ||
        bookItem.fullBookDetails.isLoading() ||
        bookItem.firstLordaZa.isLoading())
    ) {
      return
    }

    // The cast gives the Success branch below a non-null FullBookDetails to read chaptersMetadata
    // from.
    useCaseExecutor.executeAsFlow(getFullBookDetailsUseCase, bookId)
      // A successful load without details counts as an error
      .mapLatest {
        (
          if (it is Loadable.Success && it.value == null) Loadable.Error()
          else it
        ) as Loadable<FullBookDetails>
      }
      .onEach { loadable ->
        // Load first chapter preview
        when (loadable) {
          is Loadable.Success -> {
            // Each Success emission from a book with at least one chapter starts its own
            // collection in viewModelScope, not loadJob, so switching books does not cancel it;
            // each result goes to lordaZaUpdateCoroutine for this bookId.
            loadable.value.chaptersMetadata
              .firstOrNull()
              ?.let { chapterMetadata ->
                ChapterContentFlow(chapterMetadata, this@BookDetailsViewModel)(
                  loadableFlow { loadChapterContentCoroutine(bookId, chapterMetadata) }
                )
                  .onEach { lordaZaUpdateCoroutine(bookId, it) }
                  .launchIn(viewModelScope)
              }
          }
          else -> Unit
        }
      }
      .onEach { loadable ->
        replaceBookItem(findBookItem(bookId).copy(fullBookDetails = loadable))
      }
      .launchIn(viewModelScope)

    // Load similar books
    viewModelScope.launch {
      // Passes 20 as the second argument; when getOrNull yields null, similarBooks is set to null.
      val similarBooks = booksRepository.getBookSimilarBooks(bookId, 20).getOrNull()
      // findBookItem runs again after the call returns, so the copy starts from the latest entry
      // and keeps fields that other loads wrote meanwhile.
      replaceBookItem(
        findBookItem(bookId).copy(
          similarBooks = similarBooks,
        ),
      )
    }

    // Load user donations status
    viewModelScope.launch {
      // Same pattern as similar books: a null from getOrNull is stored as is, on a fresh copy of
      // the entry.
      val donations = donationRepository.fetchLastDonations(bookId).getOrNull()
      replaceBookItem(
        findBookItem(bookId).copy(
          donations = donations,
        ),
      )
    }
  }

  /**
   * Every branch reads currentState at call time, so analytics and events always refer to the book
   * that is current when the action arrives.
   */
  fun onAction(action: BookDetailsAction) {
    when (action) {
      LoadAction -> {
        analyticsManager.trackEvent(
          "page_open",
          "book",
          mapOf(
            "book_id" to currentState.currentBookId.value,
          ),
          false,
        )
      }

      RefreshAction -> {
        // Passes refresh false, so this reloads only when the current book's details are neither
        // Success nor Loading.
        loadFullBookDetails(currentState.currentBookId, false)
      }

      // Logs click_donate_button and sends the current id on donateFlow.
      CloseAction -> {
        analyticsManager.trackEvent(
          "click_donate_button",
          "book",
          mapOf(
            "book_id" to currentState.currentBookId.value,
          ),
          false,
        )
        donateRequests.tryEmit(currentState.currentBookId)
      }

      // Only logs click_rate_book; no state or event changes.
      ShowSharePromptAction -> {
        analyticsManager.trackEvent(
          "click_rate_book",
          "book",
          mapOf(
            "book_id" to currentState.currentBookId.value,
          ),
          false,
        )
      }

      ShareAction -> {
        // openBanner is set true here and back to false only by DismissAction.
        reduceState { copy(openBanner = true) }
      }

      DismissAction -> {
        reduceState { copy(openBanner = false) }
      }

      is ReaderButtonAction -> {
        // Each ReaderButton value maps to its own analytics label, and the when has no else
        // branch, so a new enum value must be added here.
        analyticsManager.trackEvent(
          "click_reader",
          "book",
          mapOf(
            "book_id" to currentState.currentBookId.value,
            "button" to when (action.readerButton) {
              ReaderButton.START_READING -> "start_reading"
              ReaderButton.CONTINUE_READING -> "continue_reading"
              ReaderButton.VIEW_MORE -> "view_more"
              ReaderButton.START_LISTENING -> "start_listening"
              ReaderButton.CONTINUE_LISTENING -> "continue_listening"
            },
          ),
          false,
        )
        // openAudio is true only for START_LISTENING and CONTINUE_LISTENING.
        playRequests.tryEmit(
          ReaderNavigationDetails(
            bookId = currentState.currentBookId,
            openAudio = action.readerButton == ReaderButton.START_LISTENING ||
              action.readerButton == ReaderButton.CONTINUE_LISTENING,
          ),
        )
      }

      is BookDetailsAction.BookExtendedAction -> {
        // Uses the clicked book's id, not the current one, both for analytics and for the event.
        analyticsManager.trackEvent(
          "click_book",
          "book",
          mapOf(
            "book_id" to action.book.id.value,
          ),
          false,
        )
        bookClickRequests.tryEmit(action.book)
      }

      is FlagAction -> {
        // enabled picks add_to_library or remove_from_library.
        if (action.enabled) {
          analyticsManager.trackEvent(
            "add_to_library",
            "book",
            mapOf(
              "book_id" to currentState.currentBookId.value,
            ),
            false,
          )
        } else {
          analyticsManager.trackEvent(
            "remove_from_library",
            "book",
            mapOf(
              "book_id" to currentState.currentBookId.value,
            ),
            false,
          )
        }

        // Launched in externalScope, so the library change is not cancelled when viewModelScope
        // is.
        externalScope.launch {
          changeLibraryStatusCoroutine(action.enabled)
        }
      }

      is ActivityAction -> {
        // Does nothing until the current details have loaded; while they are Initial, Loading or
        // Error, getOrNull gives null and nothing is logged or shared.
        currentState.currentBooksDetailsState.fullBookDetails.getOrNull()
          ?.bookDetails
          ?.book
          ?.let { book ->
            analyticsManager.trackEvent(
              "click_share_novel",
              "book",
              mapOf(
                "book_id" to book.id.value,
              ),
              false,
            )

            viewModelScope.launch {
              // Passes 300L as the first argument along with the activity from the action.
              shareLink(300L, action.activity, book)
            }
            // Returns from onAction; since the when is the last statement, the effect matches
            // falling through.
            return
          }
      }

      BuyAction -> {
        // Sends the current book's id, title and author name on reportFlow, and only once its
        // details have loaded.
        currentState.currentBooksDetailsState.fullBookDetails.getOrNull()
          ?.bookDetails
          ?.let { bookDetails ->
            reportRequests.tryEmit(
              BookReportArgs(
                bookId = bookDetails.book.id,
                bookTitle = bookDetails.book.title,
                authorName = bookDetails.book.author.name,
              ),
            )
            return
          }
      }

      // The author line of the page.
      ReadAction -> {
        // Emits on authorClickFlow, wrapping the author id in UserId, only when the loaded details
        // have an author id.
        currentState.currentBooksDetailsState.fullBookDetails.getOrNull()
          ?.bookDetails
          ?.book
          ?.author
          ?.id
          ?.let { authorId ->
            authorClickRequests.tryEmit(UserId(authorId))
            return
          }
      }

      OnboardingAction -> {
        // Passes refresh true, which bypasses the early return, so details are fetched again even
        // when already Success or Loading.
        loadFullBookDetails(currentState.currentBookId, true)
      }

      // The screen handles these itself: it leaves, hides the rate sheet and keeps the rating.
      BackAction, RetryAction, is IndexAction -> Unit

      is BookTagAction -> {
        // Uses logEvent with an IdParam instead of trackEvent like the other branches.
        analyticsManager.logEvent(
          "click_tag",
          "book",
          mapOf(
            "tag_id" to Event.Param.IdParam(action.bookTag.id),
          ),
        )
        tagClickEvents.emitEvent(action.bookTag)
      }

      is BookIdAction -> {
        // Selecting the book that is already current is ignored: no analytics and no reload.
        if (currentState.currentBookId != action.bookId) {
          // Both page_open and click_book are logged for the new id before it becomes current.
          analyticsManager.trackEvent(
            "page_open",
            "book",
            mapOf(
              "book_id" to action.bookId.value,
            ),
            false,
          )
          analyticsManager.trackEvent(
            "click_book",
            "book",
            mapOf(
              "book_id" to action.bookId.value,
            ),
            false,
          )

          loadBook(action.bookId)
        }
      }
    }
  }

  companion object {
    /**
     * Reads the navigation arguments and builds one entry per book id, each starting with Initial
     * loadables and no similar books or donations.
     */
    private fun initialState(savedStateHandle: SavedStateHandle): BookDetailsScreenState {
      // book_ids is Base64-decoded with Formatting and then parsed with Gson as a list of strings;
      // when the key is missing, bookIds is null.
      val bookIds = savedStateHandle.get<String>("book_ids")
        ?.let { Gson().fromJson<List<String>?>(Formatting.decodeBase64(it), StringListType().type) }
        ?.map { BookId(it) }
      // id is required: get returns null for a missing key and the !! then throws
      // NullPointerException; cover_url is Base64-decoded like book_ids.
      val model = BookDetailsModel(
        BookId(savedStateHandle.get<String>("id")!!),
        savedStateHandle.get<String>("title"),
        savedStateHandle.get<String>("cover_url")?.let { Formatting.decodeBase64(it) },
        bookIds,
      )
      val booksDetailsState = model.bookIds
        .map { bookId ->
          val defaultBook = if (model.id == bookId && model.title != null && model.coverUrl != null) {
            BookSimple(
              id = model.id,
              title = model.title,
              coverUrl = model.coverUrl,
            )
          } else {
            null
          }
          // Fields are positional, so their order must follow the BookDetailsState constructor.
          BookDetailsState(
            bookId,
            Loadable.Initial,
            Loadable.Initial,
            null,
            null,
            Loadable.Initial,
            defaultBook,
          )
        }
      // The screen starts on model.id with the banner, story-only updates and chapter-list scroll
      // flags all false.
      return BookDetailsScreenState(
        currentBookId = model.id,
        booksDetailsState = booksDetailsState,
        openStoryOnlyUpdates = false,
        openBanner = false,
        scrollChaptersList = false,
      )
    }
  }
}
