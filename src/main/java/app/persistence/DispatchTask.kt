/*
 * Runs one of several unrelated actions from a single Runnable, chosen by the integer kind, with
 * an untyped target that each branch casts to the type it needs. Kinds 0 through 13 are matched
 * explicitly, and every other value, negatives included, goes to PendingWork.execute. A target
 * whose type does not match its kind only fails with ClassCastException once run() executes.
 * Branches share no state with each other. The longest one, kind 13, posts device details to a
 * Graph endpoint and stores the returned app indexing flag in AppIndexingSession.
 */
package app.persistence

import android.os.Build
import android.os.Bundle
import android.os.Trace

import androidx.media3.session.A1_2

import audio.AudioManagers
import app.belvera.WeakErrorTracker
import deviceinfo.DeviceIdentifiers
import app.bridge.HashUtils
import http.RequestMethod
import indexing.AppIndexingSession
import jobs.PendingWork
import mediautil.MediaUtil
import app.tasks2.DispatchRunnable
import viewtools.RuntimeInfo

import com.applovin.impl.c2_2
import com.applovin.impl.y3_2
import com.applovin.impl.z4_2
import com.appsflyer.AFLogger
import com.facebook.GraphRequest
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.internal.presenter.MRAIDPresenter

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import kotlinx.coroutines.w0_2

import org.json.JSONArray
import org.json.JSONObject

/**
 * Both properties are fixed at construction, so one instance always runs the same branch each time
 * it is posted.
 */
class DispatchTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Plain CREATE TABLE with no IF NOT EXISTS, so a second run on the same database makes
            // execSQL throw. The primary key lets each migration_name be stored only once.
            0 -> (target as g0_2).a.execSQL(
                "CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))"
            )
            1 -> {
                val composeView = target as androidx.compose.ui.platform.w_2
                // Each phase gets its own trace section, closed in finally, so begin and end calls
                // stay paired even if layout or the semantics check throws.
                Trace.beginSection("measureAndLayout")
                try {
                    composeView.d.D(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    composeView.n()
                } finally {
                    Trace.endSection()
                }
                // Reset only after both phases return; if either one throws, L keeps its true
                // value.
                composeView.L = false
            }
            2 -> androidx.compose.ui.window.q_2.a(target as Function0<*>)
            3 -> {
                val player = target as androidx.media3.exoplayer.H_2
                MediaUtil.apiLevel
                // A new audio session id is generated on the current thread. It is then posted,
                // inside a DispatchRunnable of kind 3, to the handler of player.F, so the
                // follow-up runs on that handler's looper.
                val generateAudioSessionId = AudioManagers.get(player.e).generateAudioSessionId()
                val relay = player.F
                relay.handler.post(DispatchRunnable(3, relay, generateAudioSessionId))
            }
            4 -> synchronized((target as A1_2).a) {
            }
            // A null target does nothing; otherwise cancel is called with a null cause.
            5 -> (target as w0_2?)?.cancel(null)
            6 -> c2_2.b(target as c2_2)
            7 -> y3_2.i(target as y3_2)
            8 -> z4_2.e(target as z4_2)
            9 -> AFLogger.b(target as Function1<*, *>)
            10 -> {
                val endIconDelegate = target as com.google.android.material.textfield.p_2
                // The popup state is read once, so the call to t and the stored field m always get
                // the same value.
                val isPopupShowing = endIconDelegate.h.isPopupShowing
                endIconDelegate.t(isPopupShowing)
                endIconDelegate.m = isPopupShowing
            }
            11 -> ShowOperationState.a(target as ShowOperationState)
            12 -> MRAIDPresenter.c(target as MRAIDPresenter)
            13 -> {
                val str = target as String
                // The whole branch is skipped once WeakErrorTracker reports AppIndexingSession as
                // tracked. Any Throwable thrown inside is reported against that class and does not
                // escape run().
                if (!WeakErrorTracker.isTracked(AppIndexingSession::class.java)) {
                    try {
                        val bundle = Bundle()
                        val identifiers = DeviceIdentifiers.Companion.fromContext(com.facebook.d_2.a())
                        // extinfo is a JSON array with fixed slot order: model, attribution id,
                        // literal "0", "1" or "0" from RuntimeInfo.hasFlag, then language_country.
                        // An example is ["ModelX","","0","1","en_US"]. A missing model or id
                        // becomes an empty string, so the positions never shift.
                        val jSONArray = JSONArray()
                        jSONArray.put(Build.MODEL ?: "")
                        jSONArray.put(identifiers?.attributionId() ?: "")
                        jSONArray.put("0")
                        jSONArray.put(if (RuntimeInfo.hasFlag()) "1" else "0")
                        HashUtils.instance
                        var currentLocale: Locale? = null
                        // Any Exception from reading the context locale is swallowed. The next
                        // line then falls back to Locale.getDefault(), which also covers a null
                        // locale.
                        try {
                            currentLocale = com.facebook.d_2.a().resources.configuration.locale
                        } catch (unused: Exception) {
                        }
                        currentLocale = currentLocale ?: Locale.getDefault()
                        jSONArray.put("${currentLocale.language}_${currentLocale.country}")
                        val string = jSONArray.toString()
                        bundle.putString("device_session_id", AppIndexingSession.sessionId())
                        bundle.putString("extinfo", string)
                        GraphRequest.j
                        val response: JSONObject? = GraphRequest(
                            null,
                            String.format(Locale.US, "%s/app_indexing_session", str),
                            bundle,
                            RequestMethod.POST,
                            null
                        ).c().b
                        val enabled: AtomicBoolean = AppIndexingSession.enabled
                        // A null response, or a missing or non-boolean field, counts as disabled.
                        enabled.set(response?.optBoolean("is_app_indexing_enabled", false) ?: false)
                        // Disabled clears activeState; enabled starts the view indexer if one is
                        // set. checking is reset only on this success path, so after a Throwable
                        // it keeps its previous value.
                        if (!enabled.get()) {
                            AppIndexingSession.activeState = null
                        } else {
                            AppIndexingSession.viewIndexer?.start()
                        }
                        AppIndexingSession.checking = false
                    } catch (th: Throwable) {
                        WeakErrorTracker.reportCrash(AppIndexingSession::class.java, th)
                    }
                }
            }
            else -> PendingWork.execute(target as PendingWork)
        }
    }
}
