package tracking

import android.app.Application
import android.content.Intent

/**
 * Starts the app over from its launcher activity in a fresh task, so every screen is built again
 * (after sign-out, a content-language change or an account block).
 */
class AppLifecycle(private val application: Application) {

    fun triggerRestart() {
        val launchIntent = application.packageManager.getLaunchIntentForPackage(application.packageName) ?: return
        application.startActivity(Intent.makeRestartActivityTask(launchIntent.component))
    }

    /** After the session is gone: the app starts again signed out. */
    fun reset() {
        triggerRestart()
    }
}
