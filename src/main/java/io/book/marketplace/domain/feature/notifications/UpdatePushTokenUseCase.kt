/*
 * Reads the current push token and registers it with the attribution repository and with the
 * Customer.io repository, all on the IO dispatcher.
 */
package io.book.marketplace.domain.feature.notifications

import customerio.CustomerIORepository
import io.book.marketplace.data.feature.notifications.PushNotificationsRepositoryImpl
import io.book.marketplace.domain.base.EmptyUseCase
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import kotlinx.coroutines.withContext
import io.book.marketplace.domain.common.CoroutineDispatchers

class UpdatePushTokenUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val pushNotificationsRepository: PushNotificationsRepositoryImpl,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val customerIORepository : CustomerIORepository
) : EmptyUseCase() {
    override suspend fun action() {
        withContext(dispatchers.io) {
            // Both registrations get this same token, so if reading it throws, neither one is
            // updated.
            val pushToken = pushNotificationsRepository.getCurrentToken()
            appsFlyerRepository.setPushToken(pushToken)
            // This runs only after the attribution call returns normally, so an exception there
            // skips this registration.
            customerIORepository.registerDeviceToken(pushToken)
        }
    }
}
