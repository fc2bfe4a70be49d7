// Stand-in for Customer.io's push module settings (see ModuleMessagingPushFCM: not served).
package io.customer.messagingpush.config

import io.customer.messagingpush.CustomerIOPushNotificationCallback

enum class PushClickBehavior { RESET_TASK_STACK, ACTIVITY_PREVENT_RESTART, ACTIVITY_NO_FLAGS }

class MessagingPushModuleConfig private constructor(
    val notificationCallback: CustomerIOPushNotificationCallback?,
    val pushClickBehavior: PushClickBehavior,
) {
    class Builder {
        private var callback: CustomerIOPushNotificationCallback? = null
        /**
         * In these stubs the click receiver never reads this behaviour, unlike the SDK, which
         * applies it when a tap launches the app.
         */
        private var behavior = PushClickBehavior.ACTIVITY_PREVENT_RESTART

        fun setNotificationCallback(notificationCallback: CustomerIOPushNotificationCallback): Builder = apply { callback = notificationCallback }

        fun setPushClickBehavior(pushClickBehavior: PushClickBehavior): Builder = apply { behavior = pushClickBehavior }

        fun build() = MessagingPushModuleConfig(callback, behavior)
    }
}
