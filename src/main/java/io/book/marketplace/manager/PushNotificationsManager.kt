/*
 * Checks whether the app may post notifications and leads the user toward enabling them. Depending
 * on the platform level, it opens the app details settings, opens the app notification settings
 * screen or shows a one-time runtime permission prompt. A repository flag records that the prompt
 * was shown, so later calls open settings instead. After settings are opened, a coroutine in the
 * external scope waits for the next activity start and sends an analytics event with the current
 * enabled state. The permission launcher is kept in a field and released when its activity is
 * destroyed.
 */
package io.book.marketplace.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.book.marketplace.data.feature.notifications.PushNotificationsRepositoryImpl
import io.book.marketplace.domain.feature.notifications.PushPermissionChecker
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import io.book.marketplace.manager.AppActivityLifecycle
import core.Logger

class PushNotificationsManager(
    private val application: Application,
    private val externalScope: CoroutineScope,
    private val appActivityLifecycle: AppActivityLifecycle,
    private val pushNotificationsRepository: PushNotificationsRepositoryImpl,
    private val analyticsManager: AnalyticsManager,
    private val logger: Logger,
) : PushPermissionChecker {
    /**
     * Holds the launcher of the latest prompt; it is replaced on each new prompt and cleared when
     * the activity that registered it is destroyed.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Reads the state from the system NotificationManager; checkNotNull throws if that service is
     * not returned.
     */
    override fun isEnabled(): Boolean = checkNotNull(
        ContextCompat.getSystemService(application, NotificationManager::class.java)
    ).areNotificationsEnabled()

    // Действие: запрос разрешения на уведомления или открытие системных настроек.
    @SuppressLint("InlinedApi")
    fun requestPermissionOrOpenSettings(activity: ComponentActivity) {
        // When notifications are already enabled the method does nothing, so it can be called
        // again after the user enables them.
        if (isEnabled()) return
        // Below API 26 there is no per-app notification settings screen, so the general app
        // details page for this package opens in a new task.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // API <= 25: открываем настройки приложения
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)

                tryTrackNotificationsStatus()
            } catch (ex: Exception) {
                logger.logError("Failed open app settings", ex)
            }
            return
        }
        // The runtime permission exists only from API 33. Below that level, or once the prompt has
        // been shown before, settings open instead. runBlocking reads the flag synchronously on
        // the calling thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            runBlocking(EmptyCoroutineContext) { pushNotificationsRepository.arePermissionRequested() }
        ) {
            // API <= 32 запрашивать разрешение не можем, только открыть настройки
            // или пользователь уже запрашивал разрешение, открываем настройки повторно
            openAppNotificationSettings(activity)
            return
        }
        // Самый первый запрос разрешения, запоминаем, что уже запрашиваем разрешение
        runBlocking {
            // The flag is saved before the prompt is launched, so even a dismissed prompt is not
            // shown again by this method.
            pushNotificationsRepository.setPermissionRequested()
        }
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Разрешение уже получено.
            val msg = "Permission granted"
            logger.log(LOG_TAG, msg)
        } else {
            // Разрешение еще не получено. Делаем запрос.
            val msg = "Permission not granted, request"
            logger.log(LOG_TAG, msg)
            // Any earlier registration is released before registering again under the same key.
            permissionLauncher?.unregister()
            permissionLauncher =
                activity.activityResultRegistry.register(
                    PERMISSION_CONTRACT_KEY,
                    ActivityResultContracts.RequestPermission(),
                    ActivityResultCallback { isGranted ->
                        logger.log(LOG_TAG, "Permission result: $isGranted")
                    },
                )
            // The registration is released together with the activity that owns the registry.
            val launcher = permissionLauncher
            // Each prompt adds its own observer. On destroy, the observer unregisters its launcher
            // and clears the field only if no newer prompt has replaced it.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    launcher?.unregister()
                    if (permissionLauncher === launcher) permissionLauncher = null
                }
            })
            // Запускаем окно запроса разрешения
            permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun openAppNotificationSettings(activity: ComponentActivity) {
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            activity.startActivity(intent)

            tryTrackNotificationsStatus()
        } catch (ex: Exception) {
            logger.logError("Failed open app notifications settings", ex)
        }
    }

    // Отправляем событие аналитики при возвращении пользователя в приложение
    private fun tryTrackNotificationsStatus() {
        externalScope.launch {
            // Suspends until the next ON_START from the shared lifecycle flow, then reads
            // isEnabled at that moment, after the user may have changed the setting.
            appActivityLifecycle.eventFlow.first { it == Lifecycle.Event.ON_START }
            analyticsManager.trackEvent(
                "click_notification_allowed",
                "notification_prompt",
                mapOf(
                    "is_allowed" to isEnabled()
                ),
                false
            )
        }
    }

    companion object {
        private const val LOG_TAG = "PushNotificationManager"
        /**
         * Key under which the permission request is registered in the activity's result registry.
         */
        private const val PERMISSION_CONTRACT_KEY = "push_notifications_permission"
    }
}
