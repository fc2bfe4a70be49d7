package io.book.marketplace.domain.feature.chapter

import io.book.marketplace.data.feature.chapter.ChaptersRepository
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterRequest
import kotlinx.coroutines.withContext

class ChapterContentUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val chaptersRepository: ChaptersRepository,
) : KindedUseCase<ChapterRequest, ChapterContent>(1) {

    /**
     * The chapter's text as the server gives it: the full content, or the locked preview (see
     * ChapterContent.isFullContent). A failed request is rethrown, so execute returns a failure.
     */
    override suspend fun invokeWithParam(param: ChapterRequest): ChapterContent =
        withContext(dispatchers.io) {
            chaptersRepository.getChapterContent(param.bookId, param.chapterId).getOrThrow()
        }
}
