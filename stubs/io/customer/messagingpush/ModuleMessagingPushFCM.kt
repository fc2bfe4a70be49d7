// Stand-in for Customer.io's FCM push module (not served): no Customer.io server here. Pushes
// carrying Customer.io's keys are recognised locally and shown as a notification; a tap reaches the
// app's callback through NotificationClickReceiverActivity.
package io.customer.messagingpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import io.customer.messagingpush.config.MessagingPushModuleConfig
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOModule

interface CustomerIOPushNotificationCallback {
    fun onNotificationClicked(context: NotificationClickReceiverActivity, payload: CustomerIOParsedPushPayload)

    fun onNotificationBuilt(payload: CustomerIOParsedPushPayload, builder: NotificationCompat.Builder)
}

class ModuleMessagingPushFCM(val moduleConfig: MessagingPushModuleConfig) : CustomerIOModule {
    override val moduleName: String = "MessagingPushFCM"

    override fun initialize() {
        current = this
    }

    companion object {
        @Volatile
        internal var current: ModuleMessagingPushFCM? = null
    }
}

object CustomerIOFirebaseMessagingService {
    /** True for a Customer.io push (it carries CIO-Delivery-ID); its notification is built and handed to the callback. */
    @JvmStatic
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage, handleNotificationTrigger: Boolean = true): Boolean {
        val data = remoteMessage.data
        if (!data.containsKey("CIO-Delivery-ID")) return false
        val payload = CustomerIOParsedPushPayload(
            deepLink = data["link"],
            cioDeliveryId = data["CIO-Delivery-ID"].orEmpty(),
            title = data["title"].orEmpty(),
            body = data["body"].orEmpty(),
        )
        if (handleNotificationTrigger) {
            val builder = NotificationCompat.Builder(context, "cio_push").setContentTitle(payload.title).setContentText(payload.body)
            ModuleMessagingPushFCM.current?.moduleConfig?.notificationCallback?.onNotificationBuilt(payload, builder)
            // Shown like the SDK shows it: a tap starts the receiver activity with the push's data.
            val extras = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
            val tap = Intent(context, NotificationClickReceiverActivity::class.java).putExtras(extras)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel("cio_push", "Push", NotificationManager.IMPORTANCE_DEFAULT))
            builder.setSmallIcon(context.applicationInfo.icon).setAutoCancel(true).setContentIntent(
                PendingIntent.getActivity(context, payload.cioDeliveryId.hashCode(), tap, PendingIntent.FLAG_IMMUTABLE))
            manager.notify(payload.cioDeliveryId.hashCode(), builder.build())
        }
        return true
    }

    @JvmStatic
    fun onNewToken(context: Context, token: String) {
        runCatching { CustomerIO.instance().registerDeviceToken(token) }
    }
}
