/*
 * Keeps a weak reference to the most recently resumed activity for ActivityProvider callers. Each
 * resume replaces the reference, and it is cleared when that same activity is destroyed. The other
 * lifecycle callbacks do nothing.
 */
package sharedprefs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import platform.ActivityProvider

/**
 * The ActivityProvider binding: follows the resumed activity once registered with
 * [Application.registerActivityLifecycleCallbacks]; holds it weakly so it is never leaked.
 */
class SharedPrefsImpl : ActivityProvider, Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    override val activity: Activity?
        get() = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compares by identity: if another activity has resumed since, destroying the older one
        // leaves the newer reference in place.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
