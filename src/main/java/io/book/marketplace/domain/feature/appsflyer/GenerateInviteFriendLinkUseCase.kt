/*
 * Produces an invite-friend link for the current profile. On the IO dispatcher it waits for the
 * first non-null profile id. It then asks AppsFlyerRepository for a link built from that id and
 * the given string parameter.
 */
package io.book.marketplace.domain.feature.appsflyer

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GenerateInviteFriendLinkUseCase(
    val dispatchers: CoroutineDispatchers,
    val appsFlyerRepository: AppsFlyerRepository,
    val observeProfileIdUseCase: ObserveProfileIdUseCase
) : KindedUseCase<String, String?>(1) {
    override suspend fun invokeWithParam(param: String): String? = withContext(dispatchers.io) {
        // filterNotNull().first() suspends until a profile id is emitted, so no link is requested
        // while the id is null.
        val userId = observeProfileIdUseCase.execute().filterNotNull().first()
        appsFlyerRepository.generateInviteFriendLink(userId, param)
    }
}
