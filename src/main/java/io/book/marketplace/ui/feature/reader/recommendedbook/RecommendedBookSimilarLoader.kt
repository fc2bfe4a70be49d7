/*
 * Turns the outcome of a similar-book load into the next RecommendedBookState, with one mapper for
 * success and one for failure. Both copy the state they are given, so any field they do not set
 * keeps its previous value.
 */
package io.book.marketplace.ui.feature.reader.recommendedbook

import kotlinx.collections.immutable.toImmutableList
import io.book.marketplace.domain.feature.book.GetSimilarBookFullStateUseCase

internal object RecommendedBookSimilarLoader {
    /**
     * Leaves isError untouched, because load() clears it before the use case runs.
     */
    fun mapLoadedState(
        similarBookState: GetSimilarBookFullStateUseCase.SimilarBookState,
        viewModel: RecommendedBookViewModel,
        currentState: RecommendedBookState,
    ): RecommendedBookState = currentState.copy(
        isLoading = false,
        book = similarBookState.book,
        chapter = similarBookState.chapterMetadata,
        chapterContent = viewModel.chapterContentFormatter.fromHtmlWithQuotes(html = similarBookState.chapterContent.content),
        similarBooks = similarBookState.similarBooks.toImmutableList(),
    )

    fun mapErrorState(currentState: RecommendedBookState): RecommendedBookState = currentState.copy(
        isLoading = false,
        isError = true,
    )
}
