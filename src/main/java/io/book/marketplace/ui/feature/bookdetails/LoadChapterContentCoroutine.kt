/*
 * Fetches one chapter's content from the repository, using only the chapter's id from its
 * metadata.
 */
package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

internal suspend fun BookDetailsViewModel.loadChapterContentCoroutine(bookId: BookId, chapter: ChapterMetadata) =
    chaptersRepository.getChapterContent(
        bookId = bookId,
        chapterId = chapter.id,
    )
