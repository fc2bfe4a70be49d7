// Stand-in for Customer.io's notification tap receiver (see ModuleMessagingPushFCM: not served):
// started with the push's extras, it hands the parsed push to the app's callback and finishes.
package io.customer.messagingpush.activity

import android.app.Activity
import android.os.Bundle
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload

class NotificationClickReceiverActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        val payload = CustomerIOParsedPushPayload(
            deepLink = extras?.getString("link"),
            cioDeliveryId = extras?.getString("CIO-Delivery-ID").orEmpty(),
            title = extras?.getString("title").orEmpty(),
            body = extras?.getString("body").orEmpty(),
        )
        ModuleMessagingPushFCM.current?.moduleConfig?.notificationCallback?.onNotificationClicked(this, payload)
        finish()
    }
}
