package io.book.marketplace.domain.feature.library

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import userbooks.UserBooksRepository

class ObserveRecentlyViewedBooksUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository,
    private val userBooksRepository: UserBooksRepository,
) : NoParamFlowUseCase<Result<List<UserBookInfo>>>() {

    override fun createFlow(): Flow<Result<List<UserBookInfo>>> {
        // Repeated profile ids are skipped, so the same user is not re-queried; a new id cancels
        // the previous user's observation. With no profile id nothing is emitted; a query error
        // is emitted as a failure. All of it runs on io.
        return myProfileRepository
            .observeProfileId()
            .distinctUntilChanged()
            .flatMapLatest { uid ->
                if (uid == null) emptyFlow()
                else userBooksRepository.observeRecentBooks(uid)
                    .map { Result.success(it) }
                    .catch { emit(Result.failure(it)) }
            }
            .flowOn(dispatchers.io)
    }
}
