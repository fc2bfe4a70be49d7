/*
 * Runs one of sixteen deferred branches chosen by kind, casting thisOuter and
 * receiverPlayerResource to whatever that branch needs. Each creator must pair a kind with
 * matching objects, or run() throws ClassCastException. Kind 0 finishes the channel reset that
 * DispatchRunnable kind 0 queues. Kind 3 blocks on a future and turns its outcome into one
 * result-receiver call. Kind 11 restores a stored App Check token, and kind 12 sends a one-time
 * install event. Kinds 12 and 13 run only while WeakErrorTracker.isTracked is false for their key,
 * and they report any throwable to the tracker instead of propagating it.
 */
package app.tasks2

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.util.Pair

import androidx.media3.exoplayer.e0_2
import androidx.media3.session.h2_2
import androidx.media3.session.k2_2
import androidx.media3.session.legacy.PlaybackStateCompat
import androidx.media3.session.v1_2

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.MaxAd
import com.appsflyer.internal.AFj1sSDK
import com.facebook.GraphRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import org.json.JSONException
import org.json.JSONObject

import app.analytics.AnalyticsCollector
import app.appcheck.AppCheckManager
import app.appcheck.AppCheckToken
import app.appcheck.TokenStore
import app.belvera.WeakErrorTracker
import app.events.AccessTokenAppIdPair
import app.events.AppDeviceIds
import app.events.AppEventQueue
import app.events.EventBatch
import app.events.EventLogger
import app.events.EventStore
import app.fbcore.LogCategory
import app.fbcore.SdkException
import app.fbevents.ActivityPayload
import app.mediautil.MediaLog
import app.mediautil.SdkCompat
import app.renderer.FrameRenderer
import app.renderer.RendererEventRelay
import app.rpcimpl.ChannelFactory
import app.source.MediaSources
import app.support.AttributionIds
import app.support.LogWriter
import app.support.Utils
import app.text.StringConcat
import app.util.order.TaskExecutors

class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val thisOuter: Any?,
    @JvmField val receiverPlayerResource: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> run {
                val helper = thisOuter as GrpcCallProvider
                val requestRef = receiverPlayerResource as ChannelFactory.Channel
                // The old channel is shut down before channelTask is replaced, so from this point
                // channelTask refers to a fresh ChannelCallable running on the background executor
                // rather than to the discarded channel.
                requestRef.shutdownNow()
                helper.channelTask = Tasks.call(TaskExecutors.BACKGROUND, ChannelCallable(helper, 0))
            }
            1 -> run {
                val handler = (thisOuter as e0_2.a_2).outer.h
                val id = receiverPlayerResource as Pair<*, *>
                // The pair's first element is passed as the Int and the second as the period id; a
                // null element is passed on as null.
                handler.onPeriodEvent(id.first as Int?, id.second as MediaSources.PeriodId?)
            }
            2 -> run {
                // The receiver is released only when the future was cancelled; in any other state
                // this branch does nothing.
                if ((thisOuter as androidx.media3.session.t_2<*>).isCancelled()) {
                    (receiverPlayerResource as androidx.media3.session.r_2).release()
                }
            }
            3 -> run {
                val future: com.google.common.util.concurrent.a_2<*> =
                    thisOuter as com.google.common.util.concurrent.r_2<*>
                val resultReceiver =
                    receiverPlayerResource as androidx.media3.session.legacy.j_2.h_2<Any?>
                try {
                    // get() blocks the running thread until the future is done. A null list is
                    // passed on as null; otherwise the list is converted by h2_2.g. Cancellation,
                    // a failure inside the future and interruption are each logged and answered
                    // with a single f(null) call.
                    val result = future.get() as List<androidx.media3.common.r_2>?
                    resultReceiver.f(if (result == null) null else h2_2.g(result))
                } catch (e: CancellationException) {
                    MediaLog.logError("MLSLegacyStub", "Library operation failed", e)
                    resultReceiver.f(null)
                } catch (e: ExecutionException) {
                    MediaLog.logError("MLSLegacyStub", "Library operation failed", e)
                    resultReceiver.f(null)
                } catch (e: InterruptedException) {
                    MediaLog.logError("MLSLegacyStub", "Library operation failed", e)
                    resultReceiver.f(null)
                }
            }
            4 -> run {
                val mediaSession = thisOuter as v1_2
                val result: PlaybackStateCompat = (receiverPlayerResource as k2_2)
                    .m()
                // The state is read from the k2_2 when this runs, not when the runnable was
                // created.
                mediaSession.k.b(result)
            }
            5 -> run {
                val runnable = thisOuter as Runnable
                val resource = receiverPlayerResource as androidx.room.r_2
                try {
                    // resource.a() runs even when the runnable throws, and the exception still
                    // propagates after it.
                    runnable.run()
                } finally {
                    resource.a()
                }
            }
            6 -> run {
                val requestListener = thisOuter as MaxFullscreenAdImpl.b_2
                // Kinds 6 through 9 only forward the two objects to a static method of the cast
                // class.
                MaxFullscreenAdImpl.b_2.b(requestListener, receiverPlayerResource as MaxAd)
            }
            7 -> run {
                val mediaView = thisOuter as com.applovin.impl.sdk.nativeAd.b_2
                val logo = receiverPlayerResource as AppLovinNativeAdImpl
                com.applovin.impl.sdk.nativeAd.b_2.e(mediaView, logo)
            }
            8 -> {
                val appsFlyerLib = thisOuter as AFj1sSDK
                AFj1sSDK.c(appsFlyerLib, receiverPlayerResource as Runnable)
            }

            9 -> {
                val adView = thisOuter as BiddingBaseManager
                BiddingBaseManager.b(adView, receiverPlayerResource as String)
            }

            10 -> {
                // The queued event's key and data are handed to the collector given as the
                // receiver.
                val listener =
                    thisOuter as AnalyticsCollector.QueuedEvent
                (receiverPlayerResource as AnalyticsCollector).handle(listener.key, listener.data)
            }

            11 -> {
                val requester = thisOuter as AppCheckManager
                val tag = TokenStore.LOGGER.tag
                val prefs = requester.storage.prefs
                val type = prefs.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val token = prefs.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var appCheckToken: AppCheckToken? = null
                // A token is restored only when both the type string and the token string are
                // stored.
                if (type != null && token != null) {
                    try {
                        // valueOf throws IllegalArgumentException for a stored name that isn't a
                        // TokenType constant. That case is logged and both keys are removed, so
                        // the bad entry isn't parsed again on the next run.
                        when (TokenStore.TokenType.valueOf(type)) {
                            TokenStore.TokenType.DEFAULT_APP_CHECK_TOKEN -> {
                                appCheckToken = AppCheckToken.fromDefault(token)
                            }
                            TokenStore.TokenType.UNKNOWN_APP_CHECK_TOKEN -> {
                                appCheckToken = AppCheckToken.fromUnknown(token)
                            }
                            else -> Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (e: IllegalArgumentException) {
                        Log.e(
                            tag,
                            StringConcat.of(
                                "Failed to parse TokenType of stored token  with type [",
                                type,
                                "] with exception: "
                            ).append(e.message).toString(),
                            null
                        )
                        prefs.get().edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                            .apply()
                    }
                }
                // cachedToken keeps its earlier value unless a token was parsed. The source is
                // completed with null whether or not a token was restored, so anything waiting on
                // it is released in both cases.
                if (appCheckToken != null) {
                    requester.cachedToken = appCheckToken
                }
                val source =
                    receiverPlayerResource as TaskCompletionSource<Void?>
                source.setResult(null)
            }

            12 -> {
                val facebookSdk = com.facebook.d_2.a
                val context = thisOuter as Context
                val applicationId = receiverPlayerResource as String
                val installPublisher = com.facebook.d_2.a
                if (!WeakErrorTracker.isTracked(installPublisher)) {
                    try {
                        // Exceptions from loading ids, building the payload or sending the request
                        // end in the inner catch and go no further; only throwables that aren't
                        // Exceptions reach the tracker.
                        try {
                            val identifiers = AttributionIds.Loader.load(context)
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The key is the application id with ping appended: for example, id
                            // 123 gives 123ping and the graph path 123/activities. A missing key
                            // reads as 0, meaning no ping has been recorded.
                            val pingKey = applicationId + "ping"
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            val payload: JSONObject
                            try {
                                payload = ActivityPayload.build(
                                    ActivityPayload.EventType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    AppDeviceIds.get(context),
                                    com.facebook.d_2.g(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                throw SdkException("An error occurred while publishing install.", e)
                            }
                            val loggerTag = EventLogger.TAG
                            val installReferrer = EventLogger.Config.installReferrer()
                            // The install referrer is added to the payload only when the config
                            // returns one.
                            if (installReferrer != null) {
                                payload.put("install_referrer", installReferrer)
                            }
                            val graphPath = String.format("%s/activities", applicationId)
                            val graphTag = GraphRequest.j
                            val request = GraphRequest.c_2.h(null, graphPath, payload, null)
                            // Because of &&, request.c() is called only when no ping was recorded.
                            // The time is then stored and the log written only if its c is null.
                            // Once a time is stored, later runs build the payload and request but
                            // send nothing.
                            if (lastPing == 0L && request.c().c == null) {
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                                val logWriter = LogWriter.DEFAULT
                                val category = LogCategory.APP_EVENTS
                                val sdkTag = com.facebook.d_2.b
                                LogWriter.Writer.log(category, sdkTag, "MOBILE_APP_INSTALL has been logged")
                            }
                        } catch (e: Exception) {
                            val utils = Utils.INSTANCE
                        }
                    } catch (e: Throwable) {
                        WeakErrorTracker.reportCrash(installPublisher, e)
                    }
                }
            }
            13 -> run {
                val appEvent = thisOuter as AccessTokenAppIdPair
                val events = receiverPlayerResource as EventBatch
                if (!WeakErrorTracker.isTracked(AppEventQueue::class.java)) {
                    try {
                        // Events for the pair are persisted only while AppEventQueue isn't
                        // tracked, and failures go to the tracker instead of being thrown.
                        EventStore.persist(appEvent, events)
                    } catch (e: Throwable) {
                        WeakErrorTracker.reportCrash(AppEventQueue::class.java, e)
                    }
                }
            }
            // The new size goes to the listener of the callback's outer renderer.
            14 -> run {
                (thisOuter as FrameRenderer.Callback).outer.listener
                    .onSizeChanged(receiverPlayerResource as androidx.media3.common.O_2)
            }
            else -> run {
                val extractor = thisOuter as RendererEventRelay
                val sdkInt = SdkCompat.SDK_INT
                val player = extractor.componentListener.outer
                player.s.v(receiverPlayerResource as androidx.media3.exoplayer.f_2)
            }
        }
    }
}
