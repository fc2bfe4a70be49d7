package io.book.marketplace.domain.feature.system

import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import kotlinx.coroutines.withContext

class SetReaderActiveSessionBookUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val systemRepository: SystemPreferencesStore,
) : EmptyResultUseCase<BookId?>() {

    /**
     * Stores the book open in the reader; null clears it (the reader left the foreground or
     * stopped).
     */
    override suspend fun perform(param: BookId?) =
        withContext(dispatchers.io) {
            systemRepository.setActiveSessionBookId(param)
        }

    suspend operator fun invoke(param: BookId?) = execute(param)
}
