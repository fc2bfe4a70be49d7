/*
 * Wraps the Customer.io SDK behind CustomerIORepository. initialize builds the SDK with an FCM
 * push module wired to the inner notification callback. identify, registerDeviceToken and
 * handlePushMessage pass their data to the SDK. When a notification that carries a deep link is
 * clicked, the callback puts a new CustomerIoMessage into a state flow, and observeDeepLinks
 * exposes that flow read-only.
 */
package app.messaging

import android.app.Application
import androidx.core.app.NotificationCompat
import appconfig.ApiKeysProvider
import com.google.firebase.messaging.RemoteMessage
import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import customerio.CustomerIORepository
import customerio.CustomerIoMessage
import io.book.marketplace.domain.common.model.UserId
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import io.customer.messagingpush.CustomerIOPushNotificationCallback
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import io.customer.messagingpush.config.MessagingPushModuleConfig
import io.customer.messagingpush.config.PushClickBehavior
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID

class CustomerIoManager(
    private val application: Application,
    private val apiKeysProvider: ApiKeysProvider,
    private val logger: Logger,
    dispatchers: CoroutineDispatchers,
) : CustomerIORepository {

    /**
     * Holds the latest clicked deep link and stays null until the first click; only
     * NotificationCallback writes it.
     */
    private val deepLinkFlow = MutableStateFlow<CustomerIoMessage?>(null)
    /**
     * One callback instance, handed to the push module in initialize.
     */
    private val notificationCallback: NotificationCallback = NotificationCallback()

    // Builds the SDK instance with the push module, registers all modules and initializes each of them
    override fun initialize() {
        val cdpApiKey = apiKeysProvider.cdp
        // The provider's region value is passed to the SDK as the migration site id.
        val siteId = apiKeysProvider.region
        val pushModule = ModuleMessagingPushFCM(
            MessagingPushModuleConfig.Builder()
                .setNotificationCallback(notificationCallback)
                .setPushClickBehavior(PushClickBehavior.ACTIVITY_PREVENT_RESTART)
                .build()
        )
        logger.log("CustomerIO", "Creating new instance of CustomerIO SDK")
        // Only one SDK instance may exist; an existing one is reused
        CustomerIOBuilder(application, cdpApiKey)
            .migrationSiteId(siteId)
            .addCustomerIOModule(pushModule)
            .build()
        logger.log("CustomerIO", "CustomerIO SDK is initialized and ready to use")
    }

    /**
     * The returned StateFlow gives new collectors the current value, so a collector that starts
     * after a click still gets the last link.
     */
    override fun observeDeepLinks(): StateFlow<CustomerIoMessage?> {
        logger.log("CustomerIO. observeDeepLinks")

        return deepLinkFlow.asStateFlow()
    }


    // Identify customer with ID and traits
    override fun identify(profileId: UserId, attr: Map<String, Any>) {
        // Any exception from instance() or identify is dropped without logging, so a failed
        // identify goes unnoticed.
        runCatching {
            CustomerIO.instance().identify(profileId.value, attr)
        }
    }

    // Hands the new token to the SDK
    override fun registerDeviceToken(token: String) {
        CustomerIOFirebaseMessagingService.onNewToken(application, token)
    }

    override fun handlePushMessage(message: RemoteMessage) {
        if (message !is RemoteMessage) {
            logger.log("Message could be only RemoteMessage from Firebase!")
        }
        else {
            // Pass the remote message to SDK to handle it
            val handled = CustomerIOFirebaseMessagingService.onMessageReceived(application, message)
            // A false result means the SDK did not take the message, and nothing is logged then.
            if (handled) {
                logger.log("Push notification has been handled")
            }
        }
    }

    /**
     * Inner, so clicks can write to the outer deepLinkFlow.
     */
    private inner class NotificationCallback: CustomerIOPushNotificationCallback {
        override fun onNotificationClicked(
            context: NotificationClickReceiverActivity,
            payload: CustomerIOParsedPushPayload,
        ) {
            // A click with no deep link leaves the flow unchanged.
            payload.deepLink?.let { deepLinkKey ->
                deepLinkFlow.update {
                    CustomerIoMessage(
                        messageId = UUID.randomUUID(),
                        deepLink = deepLinkKey
                    )
                }
            }
        }

        /**
         * The SDK-built notification is left as it is.
         */
        override fun onNotificationBuilt(
            payload: CustomerIOParsedPushPayload,
            builder: NotificationCompat.Builder,
        ) {
            // do nothing
        }
    }
}
