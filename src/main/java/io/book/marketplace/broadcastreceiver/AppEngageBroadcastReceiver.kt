/*
 * Turns broadcast intents into publish calls: each intent launches a coroutine in an outside
 * scope, which calls the engage manager's continuation, recommendation or featured publish method
 * by action. A null intent or any other action still launches a coroutine that does nothing.
 */
package io.book.marketplace.broadcastreceiver

import android.content.Context
import android.content.Intent
import io.book.marketplace.manager.appengage.AppEngageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppEngageBroadcastReceiver : BaseBroadcastReceiver() {

    lateinit var appEngageManager: AppEngageManager

    lateinit var externalScope: CoroutineScope

    /**
     * Both lateinit fields must be set before this runs, or reading them throws. The method
     * returns as soon as the launch is made, so publishing may finish later.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        externalScope.launch {
            when (intent?.action) {
                "com.google.android.play.engage.action.PUBLISH_CONTINUATION" -> {
                    appEngageManager.publishContinuation()
                }

                "com.google.android.play.engage.action.PUBLISH_RECOMMENDATION" -> {
                    appEngageManager.publishRecommendation()
                }

                "com.google.android.play.engage.action.PUBLISH_FEATURED" -> {
                    appEngageManager.publishFeatured()
                }
            }
        }
    }
}
