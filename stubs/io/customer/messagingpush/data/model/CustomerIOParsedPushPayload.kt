// Stand-in for Customer.io's parsed push (see ModuleMessagingPushFCM: not served).
package io.customer.messagingpush.data.model

data class CustomerIOParsedPushPayload(
    val deepLink: String?,
    val cioDeliveryId: String,
    val title: String,
    val body: String,
)
