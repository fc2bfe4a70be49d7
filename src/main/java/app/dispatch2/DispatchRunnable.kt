/*
 * Packs many unrelated deferred actions into one Runnable type: the integer kind picks a branch,
 * and that branch casts target to the type it expects. A kind that doesn't match target's real
 * type fails with ClassCastException at run time. Most branches either call a static helper on
 * target or act on its fields. Kind 12 goes through WeakErrorTracker, so a dispatcher whose crash
 * has been recorded is not called again.
 */
package app.dispatch2

import androidx.appcompat.widget.Toolbar
import androidx.media3.session.G0_2
import androidx.media3.session.i1_2
import app.belvera.WeakErrorTracker
import app.events.EventDispatcher
import app.events.TriggerReason
import app.loading.LoadingItem
import app.persistence.LocalStore
import app.timing.InactivityTimer
import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.k_2
import com.appsflyer.internal.AFd1uSDK
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.banners.BannerView
import com.vungle.ads.internal.session.UnclosedAdDetector

// Runs one deferred action on target, chosen by kind.
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val recorder = target as DelayedTaskHolder
                recorder.pendingHandle?.let { span ->
                    if (!span.state.isCancelled && !span.state.isCompleted) {
                        span.cancel()
                    }
                }
                recorder.pendingTask = null
            }

            1 -> with(target as LocalStore) {
                val db = database
                // The CREATE statements have no IF NOT EXISTS, so they fail if the table or either
                // index is already present.
                db.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))")
                // The two indexes serve lookups by uid with largest batch id, and by uid with
                // collection group.
                db.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)")
                db.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)")
            }

            // The ?. chain does nothing when L or b is null.
            2 -> (target as Toolbar).L
                ?.b
                ?.collapseActionView()

            3 -> with(target as G0_2) {
                val iBinder = i.a.e.extraBinder
                // q0 runs only when the extra binder is missing.
                if (iBinder == null) {
                    q0()
                }
            }

            4 -> with(target as i1_2) {
                // t.x is called only when v is non-null.
                v?.let { servantListener ->
                    t.x(servantListener)
                }
            }

            5 -> a_2.n(target as a_2)

            6 -> k_2.i(target as k_2)

            7 -> AFd1uSDK.b(target as AFd1uSDK)

            8 -> UnityAdsImplementation.c(target as IUnityAdsInitializationListener)

            9 -> BannerView.a(target as BannerView)

            10 -> UnclosedAdDetector.c(target as UnclosedAdDetector)

            11 -> with(target as InactivityTimer) {
                // The timer expires once at least 300000 ms (five minutes) have passed; for
                // example, 300500 sets expired and resets elapsedMs to 0, which starts a new
                // window.
                if (elapsedMs >= 300_000L) {
                    listener.outer.expired = true
                    elapsedMs = 0L
                }
            }

            12 -> with(target as TriggerReason) {
                // The EventDispatcher class object is the tracking key, so after one recorded
                // crash every later kind-12 run skips dispatch; while tracking is disabled nothing
                // is recorded and dispatch is tried each time.
                if (!WeakErrorTracker.isTracked(EventDispatcher::class.java)) {
                    try {
                        EventDispatcher.dispatch(this)
                    } catch (ex: Throwable) {
                        WeakErrorTracker.reportCrash(EventDispatcher::class.java, ex)
                    }
                }
            }

            else -> with(target as LoadingItem) {
                // Any kind other than 0 through 12 lands here; a released item is skipped.
                if (!released) {
                    callback.requestContinue(this)
                }
            }
        }
    }
}
