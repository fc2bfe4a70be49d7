/*
 * Turns Engage publish broadcasts into one-time background work. The intent action is mapped to an
 * AppEngageAction and logged. If the manager then reports the service available, a WorkManager
 * request carrying the action's name is enqueued for AppEngageWorker. The check and the enqueue
 * run on the manager's external scope, so onReceive returns before either one completes.
 */
package io.book.marketplace.appengage

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import javax.inject.Inject
import kotlinx.coroutines.launch

class AppEngageBroadcastReceiver : AppEngageReceiverBase() {

    @Inject
    lateinit var appEngageManager: AppEngageManager

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // Only three actions are mapped. A null intent or any other action returns without logging
        // or scheduling, and PUBLISH_ALL_CLUSTERS is never produced here.
        val action = when (intent?.action) {
            "com.google.android.engage.action.PUBLISH_RECOMMENDATION" -> {
                AppEngageAction.PUBLISH_RECOMMENDATION
            }

            "com.google.android.engage.action.PUBLISH_CONTINUATION" -> {
                AppEngageAction.PUBLISH_CONTINUATION
            }

            "com.google.android.engage.action.PUBLISH_FEATURED" -> {
                AppEngageAction.PUBLISH_FEATURED
            }

            else -> return
        }
        appEngageManager.logger.log("AppEngageManager", "onBroadcastActionReceived: $action")
        appEngageManager.externalScope.launch {
            // If the service is unavailable, the coroutine ends without enqueuing anything.
            if (!appEngageManager.checkServiceAvailable()) {
                return@launch
            }
            // The work is requested as expedited and runs as ordinary work once the expedited
            // quota is used up. The action is stored by enum name under engage_action, which the
            // worker reads back with valueOf.
            OneTimeWorkRequestBuilder<AppEngageWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workDataOf("engage_action" to action.name))
                .build()
                .let { workRequest ->
                    WorkManager.getInstance(appEngageManager.application).enqueue(workRequest)
                }
        }
    }
}
