/*
 * Receives chapter ids from a flow and opens the matching chapter from the view model's loaded
 * metadata, skipping ids absent from that list and the chapter already open.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.common.model.ChapterId
import kotlinx.coroutines.flow.FlowCollector

class ExternalChapterChangeCollector(private val viewModel: ReaderViewModel) : FlowCollector<ChapterId> {

    override suspend fun emit(value: ChapterId) {
        viewModel.currentState.chaptersMetadata?.firstOrNull { chapter ->
            chapter.id == value
        }?.let { chapterMetadata ->
            if (viewModel.currentState.currentChapter?.id != chapterMetadata.id) {
                viewModel.openChapter(chapterMetadata = chapterMetadata)
            }
        }
    }
}
