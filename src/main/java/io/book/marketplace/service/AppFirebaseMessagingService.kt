package io.book.marketplace.service

import com.google.firebase.messaging.RemoteMessage
import core.Logger
import customerio.CustomerIORepository
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.notifications.UpdatePushTokenUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives FCM messages and token refreshes. ServiceComponentImpl sets the fields in onCreate,
 * before either callback can run.
 */
class AppFirebaseMessagingService : GeneratedFirebaseMessagingService() {

    lateinit var externalScope: CoroutineScope

    lateinit var updatePushTokenUseCase: UpdatePushTokenUseCase

    lateinit var logger: Logger

    lateinit var customerIORepository: CustomerIORepository

    /** A new token goes to AppsFlyer and Customer.io, on the app scope so it outlives this call. */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logger.log(TAG, "onNewToken")
        externalScope.launch {
            updatePushTokenUseCase.execute(NoParam)
        }
    }

    /** Customer.io shows the message and hands on its deep link when it is tapped. */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        logger.log(TAG, "onMessageReceived")
        customerIORepository.handlePushMessage(message)
    }

    private companion object {
        const val TAG = "AppFirebaseMessagingService"
    }
}
