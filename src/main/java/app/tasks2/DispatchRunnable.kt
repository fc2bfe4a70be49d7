/*
 * Runs one of many small deferred actions chosen by kind, with thisOuter and receiver cast to
 * whatever that branch expects. Each creator must pair a kind with matching objects, or run()
 * throws ClassCastException. Most branches only forward both objects to one call. A few carry
 * logic of their own: kind 0 clears a connectivity timer and queues a channel reset as
 * TaskRunnable kind 0, kind 4 maps the active network to a numeric status, kind 15 loads or
 * creates a stored debug secret, and kind 16 adds an app event and chooses between an immediate
 * and a delayed flush. Any kind outside 0 to 17 goes to the gauge-reading branch.
 */
package app.tasks2

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.SharedPreferences
import android.media.metrics.PlaybackMetrics
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.WebView
import android.widget.ImageView

import androidx.media3.session.I0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.i1_2
import androidx.media3.session.z0_2

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.a3_2
import com.applovin.impl.h2_2
import com.applovin.impl.p0_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y4_2
import com.appsflyer.internal.AFj1sSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.util.Timer
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.store.core.api.Store

import java.util.UUID
import java.util.concurrent.TimeUnit

import app.bridge.DispatchCallback
import app.belvera.WeakErrorTracker
import app.events.AccessTokenAppIdPair
import app.events.AppEvent
import app.events.AppEventQueue
import app.events.EventLogger
import app.events.FlushBehavior
import app.events.FlushReason
import app.firebase.FirebaseAppHandle
import app.mediautil.DisplayInfoCallback
import app.mediautil.NetworkTypeObserver
import app.mediautil.SdkCompat
import app.mediautil.StateHolder
import app.metrics.PlaybackMetricsReporter
import app.perf.GaugeCollector
import app.renderer.RendererEventRelay
import app.rpcimpl.ChannelFactory
import app.util.order.Logger

class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val thisOuter: Any?,
    @JvmField val receiver: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val provider = thisOuter as GrpcCallProvider
                Logger.debug("GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.")
                // The timer is cancelled and its field cleared before the reset is queued, so a
                // later check on the provider finds no pending timer. The reset itself runs later
                // on asyncQueue, where TaskRunnable kind 0 shuts the given channel down and starts
                // a new channel task.
                if (provider.connectivityAttemptTimer != null) {
                    Logger.debug("GrpcCallProvider", "Clearing the connectivityAttemptTimer")
                    provider.connectivityAttemptTimer!!.cancel()
                    provider.connectivityAttemptTimer = null
                }
                provider.asyncQueue.enqueue(TaskRunnable(0, provider, receiver as ChannelFactory.Channel))
            }

            1 -> {
                val controller = thisOuter as z0_2
                if (!controller.m) {
                    (receiver as I0_2.a_2).c(controller)
                }
            }

            2 -> run {
                val taskSession = (thisOuter as i1_2).g
                val controller = receiver as b1_2.d_2
                taskSession.F1(
                    controller,
                    Int.MIN_VALUE,
                    1,
                    f2_2.H1(DispatchCallback(4, taskSession, controller))
                )
            }

            3 -> run {
                val scope = thisOuter as StateHolder
                val newGoogleApiClient = receiver
                val prevGoogleApiClient = scope.value
                // The new value is stored before the listener runs, so a listener that reads
                // scope.value already sees it; when old and new are equal the value is still
                // stored but no listener call is made.
                scope.value = newGoogleApiClient
                if (!prevGoogleApiClient.equals(newGoogleApiClient)) {
                    scope.listener.onChanged(prevGoogleApiClient, newGoogleApiClient)
                }
            }

            4 -> run {
                val supplier = (thisOuter as NetworkTypeObserver.Receiver).outer
                val context = receiver as Context
                val cm = context.getSystemService("connectivity") as ConnectivityManager?
                // 0 when the network state can't be read, 1 when disconnected
                var networkStatus = 0
                if (cm != null) {
                    var networkInfo: NetworkInfo? = null
                    var denied = false
                    try {
                        networkInfo = cm.activeNetworkInfo
                    } catch (e: SecurityException) {
                        denied = true
                    }
                    if (!denied) {
                        networkStatus = if (networkInfo == null || !networkInfo.isConnected) {
                            1
                        } else {
                            // Types 0, 4 and 5 are refined by subtype: for example, type 0 with
                            // subtype 13 gives 5, subtype 2 gives 3, and an unlisted subtype gives
                            // 6. Other types map directly: type 1 gives 2, type 9 gives 7, and an
                            // unlisted type gives 8.
                            when (networkInfo.type) {
                                0,
                                in 4..5 -> when (networkInfo.subtype) {
                                    1,
                                    2 -> 3
                                    3,
                                    4,
                                    5,
                                    6,
                                    7,
                                    8,
                                    9,
                                    10,
                                    11,
                                    12,
                                    14,
                                    15,
                                    17 -> 4
                                    13 -> 5
                                    18 -> 2
                                    // Subtype 20 yields 9 only on SDK 29 or later; on older SDKs
                                    // it yields 0, the same value as an unreadable state.
                                    20 -> if (SdkCompat.SDK_INT >= 29) 9 else 0
                                    else -> 6
                                }
                                1 -> 2
                                6 -> 5
                                9 -> 7
                                else -> 8
                            }
                        }
                    }
                }
                // On SDK 31 or later, a status of 5 is not reported from here. Instead, a
                // DisplayInfoCallback for the supplier is registered on the supplier's executor
                // and unregistered right away, and 5 is reported directly only if either call
                // throws a RuntimeException. Every other case, including 5 on older SDKs, reports
                // the computed status as it is.
                if (SdkCompat.SDK_INT >= 31 && networkStatus == 5) {
                    try {
                        val tm = context.getSystemService("phone") as TelephonyManager
                        val phoneStateListener = DisplayInfoCallback(supplier)
                        tm.registerTelephonyCallback(supplier.executor, phoneStateListener)
                        tm.unregisterTelephonyCallback(phoneStateListener)
                    } catch (e: RuntimeException) {
                        supplier.updateNetworkType(5)
                        return
                    }
                } else {
                    supplier.updateNetworkType(networkStatus)
                }
            }

            // Kinds 5 through 12 only forward the two stored objects to a static method of the
            // cast class, with no checks of their own.
            5 -> {
                val activity = thisOuter as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.a(activity, receiver as h2_2)
            }

            6 -> {
                val adView = thisOuter as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.t(adView, receiver as WebView)
            }

            7 -> {
                val webView = thisOuter as p0_2
                p0_2.a(webView, receiver as Activity)
            }

            8 -> {
                val imageUrl = thisOuter as Uri
                ImageViewUtils.f(imageUrl, receiver as ImageView)
            }

            9 -> {
                val adService = thisOuter as y4_2
                y4_2.e(adService, receiver as a3_2)
            }

            10 -> {
                val appsFlyerLib = thisOuter as AFj1sSDK
                AFj1sSDK.b(appsFlyerLib, receiver as Runnable)
            }

            11 -> {
                val listener = thisOuter as IUnityAdsLoadListener
                UnityAdsImplementation.a(listener, receiver as String)
            }

            12 -> run {
                val statusCode = thisOuter as Int?
                val message = receiver as String
                Store.a(statusCode, message)
            }

            13 -> {
                val metrics = receiver as PlaybackMetrics
                val reporter = thisOuter as PlaybackMetricsReporter
                // The metrics go unchanged to the reporter's playback session.
                reporter.playbackSession.reportPlaybackMetrics(metrics)
            }

            14 -> {
                val schedulerState = JobInfoSchedulerService.a
                val service = thisOuter as JobInfoSchedulerService
                val params = receiver as JobParameters
                // Passing false tells the job scheduler that this job is finished and does not
                // need to be rescheduled.
                service.jobFinished(params, false)
            }

            15 -> {
                val firebaseApp = thisOuter as FirebaseAppHandle
                firebaseApp.checkNotDeleted()
                val persistenceKey = firebaseApp.getPersistenceKey()
                val appContext = firebaseApp.applicationContext
                Preconditions.checkNotNull(appContext)
                Preconditions.checkNotEmpty(persistenceKey)
                // The preferences file name ends with the app's persistence key, so each app
                // instance keeps its own secret; the key must be non-empty and the context
                // non-null before the file is opened.
                val sharedPreferences: SharedPreferences = appContext.getSharedPreferences(
                    "com.google.firebase.appcheck.debug.store." + persistenceKey,
                    0
                )
                var debugSecret = sharedPreferences.getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", null)
                // A secret is generated only when none is stored and is written with apply(), so
                // later runs for the same key read the same value. The task is then completed with
                // it. A TaskCompletionSource accepts a result only once, so each source must be
                // handed to a single run.
                if (debugSecret == null) {
                    debugSecret = UUID.randomUUID().toString()
                    sharedPreferences.edit().putString("com.google.firebase.appcheck.debug.DEBUG_SECRET", debugSecret)
                        .apply()
                }
                Log.d(
                    "h5.b",
                    "Enter this debug secret into the allow list in the Firebase Console for your project: "
                            + debugSecret
                )
                val taskSource = receiver as TaskCompletionSource<String>
                taskSource.setResult(debugSecret)
            }

            16 -> run {
                val key = thisOuter as AccessTokenAppIdPair
                val value = receiver as AppEvent
                // The whole branch is skipped once WeakErrorTracker lists AppEventQueue; any
                // throwable inside is reported to the tracker instead of propagating.
                if (!WeakErrorTracker.isTracked(AppEventQueue::class.java)) {
                    try {
                        val collection = AppEventQueue.appEventCollection
                        // The event is added under the collection's lock; if the pair has no
                        // batch, the event is dropped.
                        synchronized(collection) {
                            val eventBatch = collection.eventsFor(key)
                            if (eventBatch != null) {
                                eventBatch.addEvent(value)
                            }
                        }
                        val loggerTag = EventLogger.TAG
                        // Flushes at once when flush behavior isn't EXPLICIT_ONLY and the count is
                        // above flushThreshold; for example, with a threshold of 100, the 101st
                        // event triggers it. Otherwise, in any flush behavior, a flush is
                        // scheduled 15 seconds out unless one is already pending.
                        if (EventLogger.Config.flushBehavior() != FlushBehavior.EXPLICIT_ONLY &&
                            AppEventQueue.appEventCollection.eventCount() > AppEventQueue.flushThreshold
                        ) {
                            AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (AppEventQueue.scheduledFlush == null) {
                            AppEventQueue.scheduledFlush =
                                AppEventQueue.scheduler.schedule(AppEventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        WeakErrorTracker.reportCrash(AppEventQueue::class.java, e)
                    }
                }
            }

            17 -> run {
                val extractor = thisOuter as RendererEventRelay
                val sdkInt = SdkCompat.SDK_INT
                val error = receiver as Exception
                extractor.componentListener.outer.s.C(error)
            }

            else -> {
                // Takes a reading for the given Timer and appends it to readings only when
                // collectReading returns non-null.
                val fmInspectorParser = thisOuter as GaugeCollector
                val params =
                    fmInspectorParser.collectReading(receiver as Timer)
                if (params != null) fmInspectorParser.readings.add(params)
            }
        }
    }
}
