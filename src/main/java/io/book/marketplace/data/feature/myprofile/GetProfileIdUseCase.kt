/*
 * Returns the current user's id from the profile repository, doing the read on the IO dispatcher.
 */
package io.book.marketplace.data.feature.myprofile

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import kotlinx.coroutines.withContext

class GetProfileIdUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository
) : KindedUseCase<Unit?, UserId>(0) {
    override suspend fun invokeWithoutParam(): UserId {
        return withContext(dispatchers.io) {
            // A null id throws IllegalStateException, so callers get either a non-null UserId or
            // an exception.
            checkNotNull(myProfileRepository.getUserId())
        }
    }
}
