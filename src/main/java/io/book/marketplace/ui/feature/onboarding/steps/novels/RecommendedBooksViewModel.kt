/*
 * Drives the recommended-books onboarding step. NextClick and RetryClick both fetch the onboarding
 * books, then either report the failure through the UI error mapper or store the books along with
 * the first chapter's HTML, formatted on the IO dispatcher. PositionSelected formats the chapter
 * for a newly chosen pager index, and a later selection cancels an earlier one that is still
 * formatting. BackClick only sends analytics with the loaded book ids. Every state change goes
 * through reduceState on RecommendedBooksState, starting from an empty, non-loading state.
 */
package io.book.marketplace.ui.feature.onboarding.steps.novels

import androidx.lifecycle.viewModelScope

import io.book.marketplace.domain.common.CoroutineDispatchers

import app.text.spans.HtmlFormatter

import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.onboarding.GetOnboardingBooksUseCase
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.feature.onboarding.OnboardingAnalytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import result.exceptionOrNull
import result.getOrThrow
import result.isSuccess

internal class RecommendedBooksViewModel(
    private val useCaseExecutor: UseCaseExecutor,
    private val getOnboardingBooksUseCase: GetOnboardingBooksUseCase,
    private val chapterContentFormatter: HtmlFormatter,
    private val dispatchers: CoroutineDispatchers,
    private val onboardingAnalytics: OnboardingAnalytics,
) : StateViewModel<RecommendedBooksState>(
    initialState = RecommendedBooksState(
        isLoading = false,
        isError = false,
        booksAndChapters = null,
        currentPosition = 0,
        currentChapterContent = null,
    ),
) {
    /**
     * Holds the latest chapter-formatting job started by PositionSelected, so a newer selection
     * can cancel it before its stale text overwrites the state.
     */
    private var positionJob: Job? = null

    fun onAction(action: NovelsAction) {
        when (action) {
            NovelsAction.NextClick -> {
                viewModelScope.launch {
                    // Clears any earlier error before the request, so the screen shows loading
                    // instead of the retry state.
                    reduceState { copy(isLoading = true, isError = false) }

                    val booksResult = getOnboardingBooksUseCase.execute(NoParam)
                    // On failure the error goes to the shared UI error mapper and isLoading is
                    // reset, leaving booksAndChapters as it was.
                    if (!booksResult.isSuccess()) {
                        useCaseExecutor.uiErrorMapper.handle(throwable = booksResult.exceptionOrNull()!!)
                        reduceState { copy(isLoading = false, isError = true) }
                        return@launch
                    }
                    val result = booksResult.getOrThrow()

                    // Books chosen through attribution: report the first one as the user's book
                    if (result.fromAttribution) {
                        val firstBook = result.books.first().book

                        onboardingAnalytics.analyticsManager.trackEvent(
                            "get_user_book",
                            "onboarding",
                            mapOf("book_id" to firstBook.id.value),
                            false,
                        )
                    }

                    // Only the first book's chapter is formatted, to match currentPosition being
                    // reset to 0. An empty list or a book without chapter content gives null text.
                    val chapter = result.books.getOrNull(index = 0)
                    val chapterContent = chapter?.chapterContent
                    // The state update below waits for this formatting, so the books and their
                    // text appear together.
                    val spannedContent = if (chapterContent == null) null else withContext(dispatchers.io) {
                        chapterContentFormatter.fromHtmlWithQuotes(
                            html = chapterContent.content,
                        )
                    }

                    // Position returns to 0 even if the user had paged elsewhere before reloading.
                    reduceState {
                        copy(
                            isLoading = false,
                            booksAndChapters = result.books,
                            currentPosition = 0,
                            currentChapterContent = spannedContent,
                        )
                    }
                }
            }

            NovelsAction.BackClick -> {
                // Does nothing before books load. Once they are loaded it sends one key per index;
                // for example, two books give book_0 and book_1 mapped to their ids.
                currentState.books?.let { books ->
                    val bookIds = books.mapIndexed { index, book -> "book_$index" to book.id.value }.toMap()
                    onboardingAnalytics.analyticsManager.trackEvent("books_show", "onboarding", bookIds, false)
                }
            }

            // Same flow as NextClick: reload, report the attribution book, then format the first
            // chapter.
            NovelsAction.RetryClick -> {
                viewModelScope.launch {
                    reduceState { copy(isLoading = true, isError = false) }

                    val booksResult = getOnboardingBooksUseCase.execute(NoParam)
                    if (!booksResult.isSuccess()) {
                        useCaseExecutor.uiErrorMapper.handle(throwable = booksResult.exceptionOrNull()!!)
                        reduceState { copy(isLoading = false, isError = true) }
                        return@launch
                    }
                    val result = booksResult.getOrThrow()

                    // Books chosen through attribution: report the first one as the user's book
                    if (result.fromAttribution) {
                        val firstBook = result.books.first().book

                        onboardingAnalytics.analyticsManager.trackEvent(
                            "get_user_book",
                            "onboarding",
                            mapOf("book_id" to firstBook.id.value),
                            false,
                        )
                    }

                    val chapter = result.books.getOrNull(index = 0)
                    val chapterContent = chapter?.chapterContent
                    val spannedContent = if (chapterContent == null) null else withContext(dispatchers.io) {
                        chapterContentFormatter.fromHtmlWithQuotes(
                            html = chapterContent.content,
                        )
                    }

                    reduceState {
                        copy(
                            isLoading = false,
                            booksAndChapters = result.books,
                            currentPosition = 0,
                            currentChapterContent = spannedContent,
                        )
                    }
                }
            }

            // Opening a book and skipping are the screen's own navigation.
            is NovelsAction.BookSelected, NovelsAction.SkipClick -> Unit

            is NovelsAction.PositionSelected -> {
                val currentPosition = action.position

                // Cancels any pending formatting even when the same position is chosen again, so
                // the stored position and text stay in step.
                positionJob?.cancel()
                // Example: the state is at 0 and the user swipes to 1, then back to 0 before 1
                // finishes. The job for 1 is cancelled and this returns, so the screen keeps 0's
                // text.
                if (currentState.currentPosition == currentPosition) {
                    return
                } else {
                    positionJob = viewModelScope.launch {
                        // An out-of-range index or a missing chapter yields null text, yet the
                        // position is still stored.
                        val spannedChapterContent = currentState.booksAndChapters
                            ?.getOrNull(currentPosition)
                            ?.chapterContent
                            ?.let { chapterContent ->
                                withContext(dispatchers.io) {
                                    chapterContentFormatter.fromHtmlWithQuotes(
                                        html = chapterContent.content,
                                    )
                                }
                            }

                        reduceState {
                            copy(
                                currentPosition = currentPosition,
                                currentChapterContent = spannedChapterContent,
                            )
                        }
                    }
                }
            }
        }
    }
}
