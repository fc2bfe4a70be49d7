/*
 * Builds a live chapter list for a book by joining a one-shot catalog fetch with the observed user
 * book info. The user info stream is cut down to its chapter list and deduplicated, then combined
 * with the catalog so each catalog entry gets a status and a visited flag. A new list is produced
 * whenever the user chapters change. The combining work runs on the IO dispatcher.
 */
package io.book.marketplace.domain.feature.chapter

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.base.FlowUseCase
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.chapter.model.Chapter
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import userbooks.UserBooksRepository

/**
 * Combines the chapter catalog with the user's purchased and visited chapters into chapter models.
 */
class ObserveChaptersUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val chaptersRepository: ChaptersRepositoryImpl,
    private val userBooksRepository: UserBooksRepository,
) : FlowUseCase<BookId, List<Chapter>>() {

    override fun flow(param: BookId): Flow<List<Chapter>> {
        // distinctUntilChanged stops an equal chapter list from causing another recombination of
        // the whole catalog.
        val chapterMetadataFlow = userBooksRepository.observeUserBookInfo(param).ignoreExceptions()
            .map { result -> result.getOrNull()?.chapters ?: emptyList() }
            .distinctUntilChanged()

        val chapterMetadataListFlow = flow {
            // The catalog is fetched once per collection. getOrThrow turns a failed fetch into an
            // exception in the returned flow, so combine emits nothing and the collector receives
            // the error.
            emit(chaptersRepository.getChapters(param).getOrThrow())
        }

        // A failed user book lookup counts as no purchased or visited chapters.
        return combine(
            chapterMetadataFlow,
            chapterMetadataListFlow,
        ) { userChapters, chapterMetadataList ->
            val ids = userChapters.filter { it.isPurchased }.map { it.id }
            // These are lists, so each membership check below scans them. Visited state is
            // independent of purchase state.
            val visitedIds = userChapters.filter { it.isVisited }.map { it.id }

            chapterMetadataList.map { metadata ->
                val status = when {
                    // Price decides before purchase: price 0 gives AVAILABLE; price 5 with the id
                    // in ids gives AVAILABLE; price 5 without it gives PAY_REQUIRED.
                    metadata.price <= 0 -> ChapterStatus.AVAILABLE
                    metadata.id in ids -> ChapterStatus.AVAILABLE
                    else -> ChapterStatus.PAY_REQUIRED
                }

                Chapter(
                    metadata = metadata,
                    status = status,
                    isVisited = metadata.id in visitedIds,
                )
            }
        }.flowOn(dispatchers.io)
    }
}
