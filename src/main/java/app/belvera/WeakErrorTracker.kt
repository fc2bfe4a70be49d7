/*
 * Records the sources that threw while tracking is enabled, holding them weakly so they can still
 * be garbage-collected, and sends the exception to analysis and a saved crash entry when l_2.c()
 * returns true.
 */
package app.belvera

import app.crash.ErrorAnalyzer
import app.crash.TrackEntry
import com.facebook.l_2
import java.util.Collections
import java.util.WeakHashMap

object WeakErrorTracker {
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))
    @JvmField
    var enabled = false

    @JvmStatic
    fun isTracked(obj: Any): Boolean = obj in trackedObjects

    @JvmStatic
    fun reportCrash(source: Any, exception: Throwable?) {
        if (!enabled) return
        // The source is added before the l_2 check, so it counts as tracked even when the analysis
        // is skipped.
        trackedObjects.add(source)

        if (l_2.c()) {
            ErrorAnalyzer.analyze(exception)
            TrackEntry.Factory.create(exception, TrackEntry.Kind.CrashShield).save()
        }
    }

}
