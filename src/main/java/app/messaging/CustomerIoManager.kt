package app.messaging

import android.app.Application
import androidx.core.app.NotificationCompat
import apikeys.ApiKeysProvider
import com.google.firebase.messaging.RemoteMessage
import io.book.marketplace.domain.common.CoroutineDispatchers
import common.Logger
import customerio.CustomerIORepository
import customerio.CustomerIoMessage
import io.book.marketplace.domain.common.model.UserId
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import io.customer.messagingpush.c_2
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload
import io.customer.messagingpush.f_2
import io.customer.sdk.j_2
import kotlin.collections.C_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import loglevel.LogLevel
import moduleconfig.ModuleConfig
import notification.NotificationCallbackApi
import pushclick.RestartPolicy
import sdkcomponent.AndroidSdkComponentFactory
import sdkcomponent.SdkContext
import sdkfactory.SdkFactory
import sdkmodule.SdkModule
import java.util.UUID

class CustomerIoManager(
    private val application: Application,
    private val apiKeysProvider: ApiKeysProvider,
    private val logger: Logger,
    dispatchers: CoroutineDispatchers,
) : CustomerIORepository {

    /**
     * Starts null, so collectors get no message until a notification with a deep link is clicked.
     */
    private val deepLinkFlow = MutableStateFlow<CustomerIoMessage?>(null)
    private val notificationCallback: NotificationCallback = NotificationCallback()

    // Builds the SDK instance with the push module, registers all modules and initializes each of them
    override fun initialize() {
        val cdpApiKey = apiKeysProvider.cdp
        val androidComponent = AndroidSdkComponentFactory.create(SdkContext, application)
        val modules = ArrayList<SdkModule<*>>()
        val logLevel = LogLevel.DEFAULT
        val sdkLogger = SdkFactory.sdkLogger(SdkContext)
        val siteId = apiKeysProvider.region
        // The push module gets notificationCallback, which is how clicks reach deepLinkFlow.
        val pushModule = f_2(c_2(notificationCallback, RestartPolicy.ACTIVITY_PREVENT_RESTART))
        modules.add(pushModule)
        val registeredModules = SdkContext.modules
        SdkContext.logger().setLogLevel(logLevel)
        sdkLogger.a.a("Creating new instance of CustomerIO SDK version: 4.7.1...", "Init")
        val moduleConfig = ModuleConfig(cdpApiKey, C_2, siteId)

        // Only one SDK instance may exist; an existing one is reused
        val instance = synchronized(io.customer.sdk.a_2.j) {
            val initLogger = SdkFactory.sdkLogger(SdkContext)
            // An existing instance is returned as is: the new moduleConfig is dropped and the
            // exception is only logged, never thrown.
            val existing = io.customer.sdk.a_2.k
            if (existing != null) {
                val alreadyInitialized = IllegalStateException("CustomerIO SDK already initialized")
                initLogger.a.c("CustomerIO instance is already initialized, skipping the initialization", "Init", alreadyInitialized)
                existing
            } else {
                val created = io.customer.sdk.a_2(
                    androidComponent,
                    moduleConfig,
                    SdkFactory.analyticsFactory(SdkContext)?.invoke(moduleConfig),
                )
                // Stored inside the lock, so a concurrent or later call takes the reuse branch.
                io.customer.sdk.a_2.k = created
                created
            }
        }
        registeredModules["DataPipelines"] = instance
        // Added after DataPipelines, so a module with that same name would replace the instance
        // entry.
        registeredModules.putAll(modules.associateBy { it.moduleName })

        // Every entry in SdkContext.modules is initialized, including ones registered earlier, so
        // calling initialize again reruns module.initialize().
        for ((_, module) in registeredModules) {
            sdkLogger.a.a("Initializing SDK module ${module.moduleName} with config: ${module.moduleConfig}...", "Init")
            module.initialize()
            sdkLogger.a.e("CustomerIO ${module.moduleName} module is initialized and ready to use", "Init")
        }
        sdkLogger.a.e("CustomerIO SDK is initialized and ready to use", "Init")
    }

    override fun observeDeepLinks(): StateFlow<CustomerIoMessage?> {
        logger.info("CustomerIO. observeDeepLinks")

        return deepLinkFlow.asStateFlow()
    }


    // Identify customer with ID and traits
    override fun identify(profileId: UserId, attr: Map<String, Any>) {
        // Failures, including a call before initialize, are swallowed, so identify then has no
        // effect.
        runCatching {
            val instance: j_2 = io.customer.sdk.a_2.k
                ?: throw IllegalStateException("CustomerIO is not initialized. CustomerIOBuilder::build() must be called before obtaining SDK instance.")
            instance.c(profileId.value, attr)
        }
    }

    // Hands the new token to the SDK through its event bus
    override fun registerDeviceToken(token: String) {
        AndroidSdkComponentFactory.create(SdkContext, application)
        CustomerIOFirebaseMessagingService.a.b(io.customer.sdk.communication.a_2.b_2(token))
    }

    override fun handlePushMessage(message: RemoteMessage) {
        if (message !is RemoteMessage) {
            logger.info("Message could be only RemoteMessage from Firebase!")
        }
        else {
            // Pass the remote message to SDK to handle it
            val handled = CustomerIOFirebaseMessagingService.a_2.a(application, message)
            if (handled) {
                logger.info("Push notification has been handled")
            }
        }
    }

    private inner class NotificationCallback: NotificationCallbackApi {
        override fun onNotificationClicked(
            context: NotificationClickReceiverActivity,
            payload: CustomerIOParsedPushPayload,
        ) {
            // Clicks without a deep link leave the flow unchanged.
            payload.deepLink?.let { deepLinkKey ->
                deepLinkFlow.update {
                    // A fresh messageId makes repeated clicks on the same link distinct values,
                    // because a StateFlow skips updates equal to its current value.
                    CustomerIoMessage(
                        messageId = UUID.randomUUID(),
                        deepLink = deepLinkKey
                    )
                }
            }
        }

        override fun onNotificationBuilt(
            payload: CustomerIOParsedPushPayload,
            builder: NotificationCompat.Builder,
        ) {
            // do nothing
        }
    }
}
