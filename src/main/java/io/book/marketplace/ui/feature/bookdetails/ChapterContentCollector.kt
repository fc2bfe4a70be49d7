package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Turns raw chapter content into a LordaZa titled from the given chapter metadata and hands
 * each result to upstream.
 */
internal class ChapterContentCollector(
    private val upstream: FlowCollector<Loadable<BookDetailsState.LordaZa>>,
    private val chapter: ChapterMetadata,
    private val viewModel: BookDetailsViewModel
) : FlowCollector<Loadable<ChapterContent>> {

    override suspend fun emit(
        value: Loadable<ChapterContent>
    ) {
        when (value) {
            // The chapter HTML is turned into a Spanned on the background dispatcher
            is Loadable.Success -> upstream.emit(
                Loadable.Success(
                    BookDetailsState.LordaZa(
                        chapterTitle = chapter.title,
                        chapterContent = withContext(viewModel.dispatchers.io) {
                            viewModel.chapterContentFormatter.fromHtmlWithQuotes(value.value.content)
                        }
                    )
                )
            )

            // These states carry no chapter content, so they are passed on unchanged
            Loadable.Initial, Loadable.Loading,
            is Loadable.Error -> {
                // Generic types are erased, so this cast does not fail at runtime.
                @Suppress("UNCHECKED_CAST")
                upstream.emit(value as Loadable<BookDetailsState.LordaZa>)
            }
        }
    }
}
