/*
 * Handles device-token tasks in two roles. As a Continuation it replaces any incoming task with
 * the owner's context task. As a completion listener it logs the outcome and passes the token, or
 * null on failure, to the callback.
 */
package app.component

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import pushtoken.PushTokenProvider

class DeviceTokenListener(@JvmField val owner: Any?, @JvmField val argument: Any?) :
        OnCompleteListener<Any?>,
        Continuation<Any?, Any?> {

        /**
         * The input task is ignored, even if it failed.
         */
        override fun then(it: Task<Any?>): Any? = (owner as ComponentInstance).contextSource.context

        override fun onComplete(task: Task<Any?>) {
                val provider = owner as PushTokenProvider
                val onComplete = argument as io.customer.messagingpush.d_2
                if (task.isSuccessful) {
                        val token = task.result as String
                        val logger = provider.logger
                        val log = StringBuilder("Got current device token: ").append(token)
                        logger.output.debug(log.toString(), "Push")
                        onComplete.invoke(token)
                        return
                }
                val logger2 = provider.logger
                val exception = task.exception
                val log2 = "Failed to get device token with error: " + exception?.message
                logger2.output.error(log2, "Push", exception)
                // A failure still calls the callback, with null, so the callback runs once per
                // completion.
                onComplete.invoke(null)
        }
}
