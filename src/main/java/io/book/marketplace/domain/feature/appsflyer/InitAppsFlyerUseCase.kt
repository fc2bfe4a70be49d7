/*
 * Registers the current profile id as the AppsFlyer customer user id. It waits on the IO
 * dispatcher for the first non-null id from ObserveProfileIdUseCase.
 */
package io.book.marketplace.domain.feature.appsflyer

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.EmptyUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class InitAppsFlyerUseCase(
    val dispatchers: CoroutineDispatchers,
    val appsFlyerRepository: AppsFlyerRepository,
    val observeProfileIdUseCase: ObserveProfileIdUseCase
) : EmptyUseCase() {
    override suspend fun action() {
        withContext(dispatchers.io) {
            // Only the first non-null id is used; later changes to the profile id are not
            // forwarded by this use case.
            val userId = observeProfileIdUseCase.execute().filterNotNull().first()
            appsFlyerRepository.setCustomerUserId(userId)
        }
    }
}
