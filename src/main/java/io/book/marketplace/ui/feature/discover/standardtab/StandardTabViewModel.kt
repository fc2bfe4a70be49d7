/*
 * Loads the block layout of a discover tab and turns user actions into analytics calls, one-shot
 * events or navigation requests held in state. Each load reads the current text size to choose how
 * many items to ask for, calls the config use case for the tab a subclass supplies, and maps every
 * returned block to a BestMatchState in the same order. Best-match blocks get a holder whose
 * coroutines run under a private child Job, so a later successful load can stop them without
 * cancelling the view model scope. Book, reader and section requests stay in state until the
 * screen reports them handled through a matching action, which sets them back to null.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.discover.GetDiscoverTabConfigUseCase
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.domain.feature.system.TextSizeRepository.TextSize
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker
import io.book.marketplace.ui.feature.discover.section.SectionInfo
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import userbooks.UserBooksRepository
import result.Result

/**
 * Each subtype carries only what its target needs: a full book model, a book id, a section, or
 * nothing.
 */
sealed class StandardTabSignal {
    data object Retry : StandardTabSignal()
    data class OpenBook(val book: BookDetailsModel) : StandardTabSignal()
    data class OpenBookReader(
        val bookId: BookId,
    ) : StandardTabSignal()

    data class OpenSection(val section: SectionInfo) : StandardTabSignal()
    data object OpenBooksList : StandardTabSignal()
    data object OpenAuthorsScreen : StandardTabSignal()
}

abstract class StandardTabViewModel(
    private val getDiscoverTabConfigUseCase: GetDiscoverTabConfigUseCase,
    private val userBooksRepository: UserBooksRepository,
    textSizeRepository: TextSizeRepository,
    private val discoverAnalytics: DiscoverAnalyticsTracker
) : StateViewModel<StandardTabState>(
    initialState = StandardTabState(
        isLoading = false,
        isError = false,
        screenWidth = textSizeRepository.observeTextSize().value ?: TextSize.SMALL,
        null,
        null,
        null,
        null
    )
) {

    /**
     * Child of the viewModelScope Job, so it ends with the view model, while cancelChildren on it
     * stops only the best-match holders and leaves both the scope and this Job usable.
     */
    private val job = Job(viewModelScope.coroutineContext[Job])

    /**
     * Null until the first load; loadBooks cancels whatever it holds before starting another.
     */
    private var loadJob: Job? = null

    /**
     * Author and tag clicks and promo links leave the view model as emitted events rather than as
     * state fields.
     */
    val authorClickEvents = SharedEvents<UserId>()
    val tagClickEvents = SharedEvents<BookTag>()
    val scrollEvents = UnitEvents()
    val dramaPromoEvents = SharedEvents<String>()

    /**
     * Called at the start of each load, so a subclass decides which tab is requested every time.
     */
    abstract fun getDiscoverTab(): DiscoverTab

    init {
        // The first load uses the screenWidth from the initial state, which is SMALL when the
        // repository has no value yet.
        loadBooks()
        // Reload only when the screen width actually changes
        textSizeRepository
            .observeTextSize()
            .filterNotNull()
            .filter { screen ->
                screen != currentState.screenWidth
            }
            .onEach { width ->
                reduceState {
                    // State must change before loadBooks, because loadBooks reads
                    // currentState.screenWidth to pick maxItems; going from SMALL to LARGE this
                    // way requests 18 items instead of 9.
                    copy(
                        screenWidth = width,
                    )
                }
                loadBooks()
            }
            .launchIn(viewModelScope)
    }

    private fun loadBooks() {
        val screenWidth = currentState.screenWidth

        // Exhaustive over TextSize, so a new size fails to compile until it is given an item count
        // here.
        val maxItems = when (screenWidth) {
            TextSize.SMALL -> 9
            TextSize.LARGE -> 18
        }
        // A new load cancels the earlier one, so only the latest load sets blocks.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Earlier blocks are dropped at once, so a failed reload shows an error with no blocks
            // rather than stale content.
            reduceState { copy(isLoading = true, isError = false, blocks = null) }

            val tab = getDiscoverTab()

            // The request pairs the tab with maxItems; only Success and Failure are handled.
            when (val result = getDiscoverTabConfigUseCase.execute(GetDiscoverTabConfigUseCase.TabRequest(tab, maxItems))) {
                is Result.Success -> {
                    val config = result.value

                    // Holders of a previous load stop before new ones are created
                    job.cancelChildren()

                    // One state per block, in the config's order, so the screen sees blocks
                    // exactly as the config orders them.
                    val listState: List<BestMatchState> = config.blocks.map { block ->
                        when (block) {
                            is DiscoverBlock.BestMatch -> {
                                // Keys come from the position in the block, e.g. two books A and B
                                // give book_0 to A's id and book_1 to B's id.
                                val impressionParam: Map<String, String> = block.books
                                    .mapIndexed { index, book -> "book_$index" to book.id.value }
                                    .toMap()
                                // Logged once per best-match block on every successful load, so a
                                // reload after BackClick or a text size change logs the impression
                                // again.
                                discoverAnalytics.analyticsManager.trackEvent(
                                    name = "top_books_show",
                                    page = "discover",
                                    params = impressionParam,
                                    false
                                )

                                // viewModelScope + job puts job in place of the scope's own Job,
                                // making every coroutine the holder starts a child of job.
                                BestMatchState.BestMatchHolder(
                                    BestMatchStateHolderImpl(
                                        block,
                                        viewModelScope + job,
                                        userBooksRepository,
                                        discoverAnalytics
                                    )
                                )
                            }

                            is DiscoverBlock.WeeklyAuthor -> BestMatchState.AuthorOfWeek(block)
                            is DiscoverBlock.Authors -> BestMatchState.Authors(block)
                            is DiscoverBlock.Tags -> BestMatchState.Tags(block)
                            is DiscoverBlock.Books -> BestMatchState.Books(block)
                            is DiscoverBlock.MoviesPromo -> BestMatchState.MoviesPromo(block)
                        }
                    }

                    // Blocks appear only here; isError stays false from the start of the load.
                    reduceState { copy(isLoading = false, blocks = listState.toImmutableList()) }
                }

                is Result.Failure -> {
                    // Blocks stay null as set when the load began.
                    reduceState { copy(isLoading = false, isError = true) }
                }
            }
        }
    }

    fun onAction(action: DiscoverAction) {
        when (action) {
            // Restarts the whole load, which cancels any load still running.
            DiscoverAction.BackClick -> loadBooks()
            // RetryClick, BooksSeeAllClick and AuthorsSeeAllClick report that the screen has opened
            // the reader, the book or the section; each clears its request. No load starts here.
            DiscoverAction.RetryClick -> reduceState { copy(openReader = null) }

            is DiscoverAction.LinkClick -> {
                val params = mapOf("title" to action.title)
                discoverAnalytics.analyticsManager.trackEvent(
                    name = "click_drama_promo",
                    page = "discover",
                    params,
                    false
                )
                // The url is emitted only after the click is tracked with the promo title.
                dramaPromoEvents.emitEvent(action.url)
            }

            is DiscoverAction.AuthorClick -> {
                val params = mapOf(
                    "author_id" to Event.Param.IdParam(action.authorId.value),
                    "section_id" to Event.Param.IdParam(action.blockId)
                )
                // These clicks send typed IdParam values through logEvent, while the other clicks
                // send plain strings through trackEvent.
                discoverAnalytics.analyticsManager.logEvent(
                    name = "click_author_profile",
                    page = "discover",
                    params
                )
                authorClickEvents.emitEvent(action.authorId)
            }

            is DiscoverAction.TagClick -> {
                val params = mapOf("tag_id" to Event.Param.IdParam(action.tag.id))
                discoverAnalytics.analyticsManager.logEvent(
                    name = "click_tag",
                    page = "discover",
                    params
                )
                tagClickEvents.emitEvent(action.tag)
            }

            is DiscoverAction.BookClick -> {
                discoverAnalytics.trackBookClick(bookId = action.book.id, sectionId = action.blockId)
                // Stays set until BooksSeeAllClick clears it.
                reduceState { copy(openBookDetails = action.book) }
            }

            is DiscoverAction.BookInLibraryToggle -> {
                // A book already in the library is reported as continue_reading, otherwise as
                // start_reading.
                val type = if (action.inLibrary) "continue_reading" else "start_reading"
                val params = mapOf(
                    "book_id" to action.bookId.value,
                    "button" to type
                )
                discoverAnalytics.analyticsManager.trackEvent(
                    name = "click_reader",
                    page = "discover",
                    params,
                    false
                )
                // Stays set until RetryClick clears it.
                reduceState { copy(openReader = action.bookId) }
            }

            is DiscoverAction.SectionClick -> {
                val params = mapOf("section_id" to action.section.id)
                discoverAnalytics.analyticsManager.trackEvent(
                    name = "click_section",
                    page = "discover",
                    params,
                    false
                )
                // Stays set until AuthorsSeeAllClick clears it.
                reduceState { copy(openBooksSection = action.section) }
            }

            DiscoverAction.AuthorsSeeAllClick -> reduceState { copy(openBooksSection = null) }
            DiscoverAction.BooksSeeAllClick -> reduceState { copy(openBookDetails = null) }
            // Neither action changes state or records analytics.
            DiscoverAction.TagsSeeAllClick, DiscoverAction.MoviesPromoClick -> Unit
        }
    }
}
