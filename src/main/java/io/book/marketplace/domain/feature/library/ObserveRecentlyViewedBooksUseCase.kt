package io.book.marketplace.domain.feature.library

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import userbooks.UserBooksRepository

class ObserveRecentlyViewedBooksUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository,
    private val userBooksRepository: UserBooksRepository,
) : NoParamFlowUseCase<Result<List<UserBookInfo>>>() {

    override fun createFlow(): Flow<Result<List<UserBookInfo>>> {
        // Repeated profile ids are skipped, so the same user is not re-queried; a new id cancels
        // the previous user's observation. All of it runs on io.
        return myProfileRepository
            .observeProfileId()
            .distinctUntilChanged()
            .flatMapLatest { uid -> userBooksRepository.observeRecentlyViewed(uid) }
            .flowOn(dispatchers.io)
    }
}
