package io.book.marketplace.domain.feature.chapter

import io.book.marketplace.data.feature.chapter.ChaptersRepository
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import kotlinx.coroutines.withContext

class ChaptersMetadataUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val chaptersRepository: ChaptersRepository,
) : KindedUseCase<BookId, List<ChapterMetadata>>(1) {

    /**
     * The book's chapter list in reading order. A failed request is rethrown, so execute returns a
     * failure.
     */
    override suspend fun invokeWithParam(param: BookId): List<ChapterMetadata> =
        withContext(dispatchers.io) {
            chaptersRepository.getChapters(param).getOrThrow()
        }
}
