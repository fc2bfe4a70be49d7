/*
 * Adapts one stored target to many callback interfaces. Each method casts target to the type it
 * needs, so an instance works only through the interface that matches what it was built with.
 * Results flow from task and listener callbacks into the target. An App Check result becomes its
 * token, an analytics connector is wired into a crash-reporting bridge, and file-chooser URIs
 * reach a ValueCallback. A failure either ends a sign-in or reschedules a token refresh, and only
 * onFailure reads action, to choose between those two paths.
 */
package app.component

import android.net.Uri
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Log
import android.webkit.ValueCallback
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.session.z0_2
import appcheck.AppCheckResult
import breadcrumbs.BreadcrumbListener
import callbacks.ResultCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.M_2
import connector.AnalyticsConnector
import crash.AnalyticsBridge
import crash.ConnectorListener
import crashevents.BlockingEventLogger
import crashevents.BreadcrumbReceiver
import crashevents.ConnectorEventLogger
import deferred.Deferred
import deferred.Provider
import listeners.ListenerSet
import logging.Logger
import runnable.IndexedRunnable
import signin.InterruptCodes
import token.TokenRefresher
import java.util.concurrent.TimeUnit

class CallbackAdapter(@JvmField val target: Any?, @JvmField val action: Int) :
        SuccessContinuation<Any?, Any?>,
        androidx.compose.ui.graphics.colorspace.i_2,
        OnFailureListener,
        z0_2.c_2,
        ListenerSet.Event<Any?>,
        OnCompleteListener<Any?>,
        com.google.gson.internal.h_2<Any?>,
        ResultCallback,
        Deferred.Handler<Any?> {

        /**
         * An App Check error is only logged, and the returned task always succeeds with whatever
         * token() gives.
         */
        override fun then(task: Any?): Task<Any?> {
                val c = task as AppCheckResult
                if (c.error() != null) {
                        Log.w("FirebaseContextProvider", "Error getting App Check token. Error: ${c.error()}")
                }
                return Tasks.forResult<Any?>(c.token())
        }

        override fun invoke(it: Any?) {
                (it as androidx.media3.common.A_2.c_2).e0(target as androidx.media3.common.y_2)
        }

        @Throws(RemoteException::class)
        override fun d(a: androidx.media3.session.l_2, seconds: Int) {
                a.i0((target as z0_2).c, seconds)
        }

        override fun g(): Any? {
                throw com.google.gson.i_2(target as String)
        }

        override fun onAvailable(provider: Provider<Any?>) {
                val bridge: AnalyticsBridge = target as AnalyticsBridge
                val logger: Logger = Logger.DEFAULT
                logger.debug("AnalyticsConnector now available.")
                val analyticsConnector: AnalyticsConnector = provider.get() as AnalyticsConnector
                val eventLogger = ConnectorEventLogger(analyticsConnector)
                val listener = ConnectorListener()
                // Registration is tried under the "clx" origin first, then under "crash" if the
                // connector returns null. Success on the fallback only adds a warning.
                var registerOrNull = analyticsConnector.register("clx", listener)
                if (registerOrNull == null) {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
                        }
                        registerOrNull = analyticsConnector.register("crash", listener)
                        if (registerOrNull != null) {
                                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
                        }
                }
                if (registerOrNull != null) {
                        logger.debug("Registered Firebase Analytics listener.")
                        val other = BreadcrumbReceiver()
                        val timeUnit: TimeUnit = TimeUnit.MILLISECONDS
                        val blockingLogger = BlockingEventLogger(eventLogger)
                        // Pending breadcrumb listeners queued on the bridge are moved into the new
                        // receiver, and the handler fields on both listener and bridge are
                        // swapped. All of this happens while holding the bridge's monitor, so code
                        // that also locks the bridge sees either the old setup or the new one, not
                        // a mix.
                        synchronized(bridge) {
                                for (pending in bridge.pendingListeners as ArrayList<BreadcrumbListener>) {
                                        other.register(pending)
                                }
                                listener.breadcrumbHandler = other
                                listener.eventHandler = blockingLogger
                                bridge.breadcrumbSource = other
                                bridge.eventLogger = blockingLogger
                        }
                        return
                }
                // Reached when both origins return null.
                logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }

        /**
         * A null array is passed through to the callback as is.
         */
        override fun onResult(b: Any?) {
                val uris = b as Array<Uri>?
                (target as ValueCallback<Array<Uri>?>).onReceiveValue(uris)
        }

        /**
         * Piecewise curve built from the fields of target: linear below threshold e, a power curve
         * at or above it. With a=2, b=1, c=0, d=0.5 and e=0.5, input 0.25 gives 0.125 and input
         * 1.0 gives 1.0.
         */
        override fun k(p1: Double): Double {
                val q = target as androidx.compose.ui.graphics.colorspace.q_2
                if (p1 >= q.e) {
                        return Math.pow(q.b * p1 + q.c, q.a)
                }
                return q.d * p1
        }

        override fun onFailure(exception: Exception) {
                when (action) {
                        2 -> {
                                val activity = target as HiddenActivity
                                val str: String
                                // Status codes listed in InterruptCodes report GET_INTERRUPTED.
                                // Any other failure, including one that is not an ApiException,
                                // reports GET_NO_CREDENTIALS.
                                if (exception is ApiException && InterruptCodes.STATUS_CODES.contains(exception.statusCode)) {
                                        str = "GET_INTERRUPTED"
                                } else {
                                        str = "GET_NO_CREDENTIALS"
                                }
                                // The activity's receiver must be set before this failure arrives,
                                // or the !! throws.
                                val receiver: ResultReceiver = activity.a!!
                                activity.a(receiver, str, "During begin sign in, failure response from one tap: ${exception.message}")
                        }

                        else -> {
                                // Any action other than 2 treats target as a TokenRefresher, and
                                // the pending refresh is cancelled before a new one is scheduled.
                                val refresher = target as TokenRefresher
                                refresher.cancel()
                                // back off: start at 30 s, double up to 960 s
                                refresher.delaySeconds = if (refresher.delaySeconds == -1L) 30L else if (refresher.delaySeconds * 2L < 960L) refresher.delaySeconds * 2L else 960L
                                // A delaySeconds of -1 marks the first failure and becomes 30.
                                // Later failures go 60, 120, 240, 480, then 960, since 480 doubled
                                // is not below 960, and the delay stays at 960 from then on.
                                refresher.refreshFuture = refresher.scheduler.schedule(IndexedRunnable(refresher, 13), refresher.delaySeconds, TimeUnit.SECONDS)
                        }
                }
        }

        /**
         * The task's outcome is ignored, so success and failure both complete the target's pending
         * task with null. trySetResult leaves an already-completed task as it is.
         */
        override fun onComplete(a: Task<Any?>) {
                (target as M_2.a_2).b.trySetResult(null)
        }
}
