/*
 * Runs one Engage publish request in the background. It reads the action name that the broadcast
 * receiver put in the input data and converts it back to an AppEngageAction. It then hands that
 * action to AppEngageManager.publishEngageAction, whose result decides whether the work succeeds
 * or fails. Because the request is expedited, WorkManager may ask for foreground info, which
 * builds a notification channel and a notification from string resources.
 */
package io.book.marketplace.appengage

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat.getSystemService
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import core.Logger
import io.book.marketplace.R

@HiltWorker
internal class AppEngageWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val appEngageManager: AppEngageManager,
    private val logger: Logger,
) : CoroutineWorker(appContext, workerParams) {

    private val logTag = AppEngageWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        logger.log(logTag, "doWork: $inputData")
        // A missing key fails the work at once. A name that matches no constant makes valueOf
        // throw IllegalArgumentException instead of returning failure.
        val action = inputData.getString("engage_action")?.let { AppEngageAction.valueOf(it) } ?: return Result.failure()
        val result = appEngageManager.publishEngageAction(action = action)
        // Result.failure does not retry, so a failed publish is not attempted again by this
        // request.
        return if (result.isSuccess) Result.success() else Result.failure()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The channel-name string serves as both the channel id and the channel's name. The
        // description string becomes the channel description and the notification text.
        val channelId = applicationContext.getString(R.string.engage_worker_notification_channel_name)
        val channelName = applicationContext.getString(R.string.engage_worker_notification_channel_description)

        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = channelName
            }
            getSystemService(applicationContext, NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentText(channelName)
            .setTicker(channelName)
            .setSmallIcon(R.drawable.ic_logo_24)
            .build()

        // 1024 is the id under which the foreground notification is posted.
        return ForegroundInfo(1024, notification)
    }
}
