/*
 * Narrows the profile-id stream to real changes: nulls are dropped and consecutive repeats
 * collapse, with this filtering on the default dispatcher. For example, null, A, A, B, null, B
 * yields A, B.
 */
package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.common.model.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import io.book.marketplace.domain.common.CoroutineDispatchers

class ObserveDistinctProfileIdUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val observeProfileIdUseCase: ObserveProfileIdUseCase
) : NoParamFlowUseCase<UserId?>() {

    override fun createFlow(): Flow<UserId?> {
        return observeProfileIdUseCase.execute()
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(dispatchers.default)
    }
}
