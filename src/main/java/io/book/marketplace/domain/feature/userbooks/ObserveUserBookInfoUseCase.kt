package io.book.marketplace.domain.feature.userbooks

import io.book.marketplace.domain.base.FlowUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import userbooks.UserBooksRepository

class ObserveUserBookInfoUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userBooksRepository: UserBooksRepository,
) : FlowUseCase<BookId, Result<UserBookInfo?>>() {

    /**
     * The user's info on one book: success(null) while the book is not on the shelf, a failure
     * when signed out or unreadable. Collected on io.
     */
    override fun flow(param: BookId): Flow<Result<UserBookInfo?>> =
        userBooksRepository.observeUserBookInfo(param).flowOn(dispatchers.io)
}
