/*
 * Builds a share link for a book on behalf of the current profile. On the IO dispatcher it waits
 * for the first non-null profile id. It then passes that id to AppsFlyerRepository with the
 * BookShare's title, description, cover URL and deep link.
 */
package io.book.marketplace.domain.feature.appsflyer

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.book.model.BookShare
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GenerateShareBookLinkUseCase(
    val dispatchers: CoroutineDispatchers,
    val appsFlyerRepository: AppsFlyerRepository,
    val observeProfileIdUseCase: ObserveProfileIdUseCase
) : KindedUseCase<BookShare, String>(1) {
    override suspend fun invokeWithParam(param: BookShare): String = withContext(dispatchers.io) {
        val userId = observeProfileIdUseCase.execute().filterNotNull().first()
        // run exposes the BookShare fields as receiver members; the repository accepts null only
        // for description and deepLink.
        param.run { appsFlyerRepository.generateShareBookLink(userId, title, description, coverUrl, deepLink) }
    }
}
