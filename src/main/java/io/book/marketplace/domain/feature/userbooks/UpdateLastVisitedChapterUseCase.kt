package io.book.marketplace.domain.feature.userbooks

import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import kotlinx.coroutines.withContext
import percent.PercentRange
import userbooks.UserBooksRepository

class UpdateLastVisitedChapterUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userBooksRepository: UserBooksRepository,
    private val getReaderSettingsUseCase: GetReaderSettingsUseCase,
) : EmptyResultUseCase<UpdateLastVisitedChapterUseCase.Params>() {

    /**
     * Saves the chapter and the progress in it (0 to 1) as the book's last visited chapter, with
     * the content type of the current reading mode (audio or text). A failed save is rethrown,
     * so execute returns a failure.
     */
    override suspend fun perform(param: Params) =
        withContext(dispatchers.io) {
            val type = getReaderSettingsUseCase().controlType.toChapterContentType()
            userBooksRepository.saveReadingProgress(
                id = param.bookId,
                chapterId = param.chapterId,
                progress = PercentRange(param.progress),
                type = type,
            ).getOrThrow()
        }

    suspend operator fun invoke(param: Params) = execute(param)

    data class Params(
        val bookId: BookId,
        val chapterId: ChapterId,
        val progress: Float,
    )
}
