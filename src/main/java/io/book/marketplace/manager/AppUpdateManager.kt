/*
 * Wraps the Play in-app update API for flexible updates. Each public method creates its own Play
 * update manager for the activity and fetches the current update info through loadAppUpdateInfo.
 * It then starts the flexible flow only when the availability state matches. A failed info request
 * becomes null, so both callers stop without starting anything.
 */
package io.book.marketplace.manager

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager as PlayAppUpdateManager

class AppUpdateManager {
    // Загрузить актуальную информацию об обновлении
    suspend fun loadAppUpdateInfo(appUpdateManager: PlayAppUpdateManager): AppUpdateInfo? {
        // Any exception from the request is swallowed and reported as null, so callers treat a
        // failed request the same as having no info.
        return try {
            appUpdateManager.requestAppUpdateInfo()
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun resumeUpdateIfNeed(activity: Activity, requestCode: Int) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Null info ends the method silently and no flow is resumed.
        val info = loadAppUpdateInfo(appUpdateManager) ?: return

        // Если обновление уже было запущено, продолжаем его
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Only the in-progress state resumes the flow, always with the FLEXIBLE type; the
            // Boolean returned by the start call is discarded here.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, requestCode)
        }
    }

    suspend fun startUpdateFlowForResult(activity: Activity, requestCode: Int): Boolean {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val info = loadAppUpdateInfo(appUpdateManager) ?: return false

        // Both checks must pass: an update is available and FLEXIBLE is allowed. Otherwise false
        // is returned; when they pass, the Play call's own result is passed through.
        return if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, requestCode)
        } else {
            false
        }
    }
}
