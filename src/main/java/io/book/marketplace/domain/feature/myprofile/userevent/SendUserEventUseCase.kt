/*
 * Passes the given string to the profile repository's event tracking and returns once tracking
 * finishes.
 */
package io.book.marketplace.domain.feature.myprofile.userevent

import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendUserEventUseCase(
    private val externalScope: CoroutineScope,
    private val myProfileRepository: MyProfileRepository
) : EmptyResultUseCase<String>() {

    override suspend fun perform(param: String) {
        // Launching in the external scope means a cancelled caller does not cancel the tracking
        // job, while join still makes the caller wait for it.
        externalScope.launch {
            myProfileRepository.trackEvent(param)
        }.join()
    }
}
