/*
 * Turns a chapter-content flow into a LordaZa flow by collecting it through
 * ChapterContentCollector, which adds the chapter title.
 */
package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ChapterContentFlow(
    private val chapter: ChapterMetadata,
    private val viewModel: BookDetailsViewModel
) {

    /**
     * The flow is cold: upstream is collected only when the returned flow is collected, once per
     * collector.
     */
    operator fun invoke(
        upstream: Flow<Loadable<ChapterContent>>,
    ): Flow<Loadable<BookDetailsState.LordaZa>> =
        flow { upstream.collect(ChapterContentCollector(this, chapter, viewModel)) }
}
