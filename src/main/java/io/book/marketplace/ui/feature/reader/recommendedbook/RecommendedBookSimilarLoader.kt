package io.book.marketplace.ui.feature.reader.recommendedbook

import images.toImageSource
import io.book.marketplace.domain.feature.book.GetSimilarBookFullStateUseCase

internal object RecommendedBookSimilarLoader {
    /**
     * Builds the success state from currentState, so isError keeps its earlier value and only
     * isLoading is cleared.
     */
    fun mapLoadedState(
        similarBookState: GetSimilarBookFullStateUseCase.SimilarBookState,
        viewModel: RecommendedBookViewModel,
        currentState: RecommendedBookState,
    ): RecommendedBookState = currentState.copy(
        isLoading = false,
        book = similarBookState.book,
        chapter = similarBookState.chapterMetadata,
        chapterContent = viewModel.chapterContentFormatter.fromHtmlWithQuotes(content = similarBookState.chapterContent.getContent()),
        similarBooks = similarBookState.similarBooks.toImageSource(),
    )

    /**
     * Only the flags change; book and chapter fields keep whatever they already held.
     */
    fun mapErrorState(currentState: RecommendedBookState): RecommendedBookState = currentState.copy(
        isLoading = false,
        isError = true,
    )
}
