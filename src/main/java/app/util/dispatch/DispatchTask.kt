/*
 * Runs one deferred action chosen by kind, casting target and payload to the types that branch
 * expects, so a mismatched pair throws ClassCastException when run. Kinds 0 to 10 each have their
 * own branch, and any other kind falls through to the event-prediction branch at the end. Most
 * branches are a single forwarding call. Branch 1 holds real logic: it folds an update into the
 * H_2 target and acts only once the count in player.I reaches zero.
 */
package app.util.dispatch

import app.bridge.HashUtils

import android.media.metrics.TrackChangeEvent

import androidx.media3.common.F_2
import androidx.media3.exoplayer.H_2
import androidx.media3.exoplayer.L_2
import androidx.media3.exoplayer.j0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2

import audio.ErrorForwarder

import com.applovin.impl.l2_2
import com.applovin.impl.sdk.k_2
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.AccessToken
import com.facebook.d_2
import com.vungle.ads.internal.util.ImageLoader

import events.Event2
import events.Listener

import guard.CrashGuard

import handlers.OutcomeHandler

import indexing.TreeIndexer

import java.util.Arrays

import media.Checks
import media.CustomerIoApi
import media.Platform

import metrics.MetricsReporter

import result.Result as Outcome

import suggestions.EventPredictor

/**
 * Runs one of several deferred actions selected by [kind], applied to [target] with [payload].
 */
class DispatchTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        // Only branch 1 reads or clears this flag, so its starting value of true matters only
        // there.
        var discontinuity = true
        when (kind) {
            0 -> (target as Listener).onEvent(payload as Event2)
            1 -> {
                val player = target as H_2
                val update = payload as L_2.e_2
                // update.c is subtracted from player.I, and everything below waits until that
                // count reaches zero, so several updates can pile up before any of them is
                // applied.
                player.I -= update.c
                val pendingAcks = player.I
                // K stays set across calls until the call that brings the count to zero reads it
                // and clears it, so a discontinuity flagged by an earlier update is not lost.
                if (update.d) {
                    player.J = update.e
                    player.K = true
                }
                if (pendingAcks == 0) {
                    val timeline = update.b.a
                    // When the current timeline in e0.a is non-empty and the new one is empty, f0
                    // and g0 are reset to -1 and 0.
                    if (!player.e0.a.p() && timeline.p()) {
                        player.f0 = -1
                        player.g0 = 0L
                    }
                    if (!timeline.p()) {
                        // The entries of the new timeline's array l are copied in order onto the c
                        // field of each entry in player.p, and both sizes must match first.
                        val timelines = Arrays.asList(*(timeline as j0_2).l)
                        Checks.checkState(timelines.size == player.p.size)
                        for (i in 0 until timelines.size) {
                            (player.p[i] as H_2.c_2).c = timelines[i] as F_2
                        }
                    }
                    val pendingDiscontinuity = player.K
                    // Unset position marker
                    var positionUs = -9223372036854775807L
                    if (pendingDiscontinuity) {
                        // If the new b and d equal the current e0.b and e0.s, no discontinuity is
                        // reported even though one was pending.
                        if (update.b.b == player.e0.b && update.b.d == player.e0.s) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            if (!timeline.p() && !update.b.b.isAd()) {
                                val info = update.b
                                val periodId = info.b
                                val requestedPositionUs = info.d
                                val uid = periodId.uid
                                val period = player.o
                                // The timeline fills player.o for the period's uid, and o.e is
                                // added to the requested position: a request of 2000 with e of 500
                                // gives 2500.
                                timeline.g(uid, period)
                                positionUs = requestedPositionUs + period.e
                            } else {
                                // For an empty timeline or an ad period, the requested position is
                                // used without offset.
                                positionUs = update.b.d
                            }
                        }
                    } else {
                        // With no pending discontinuity, the position keeps the unset marker and
                        // no discontinuity is passed on.
                        positionUs = -9223372036854775807L
                        discontinuity = false
                    }
                    // K is cleared before N0 runs, so the next batch that reaches zero starts
                    // without a stale flag.
                    player.K = false
                    player.N0(update.b, 1, discontinuity, player.J, positionUs, -1, false)
                }
            }
            2 -> (target as f2_2).d.d(payload as b1_2.d_2)
            3 -> l2_2.k(target as AppLovinPostbackListener, payload as String)
            4 -> k_2.b(target as k_2, payload as String)
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = payload as Function2<Any?, Any?, Unit>
                ImageLoader.b(target as String, callback)
            }
            6 -> (target as MetricsReporter).playbackSession.reportTrackChangeEvent(payload as TrackChangeEvent)
            7 -> {
                val forwarder = target as ErrorForwarder
                val sdkVersion = Platform.sdkVersion
                val listener = forwarder.listener
                val error = payload as Exception
                // The exception reaches s.d0 through the enclosing instance `this$0` of the
                // forwarder's listener.
                listener.`this$0`.s.d0(error)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = target as CustomerIoApi<Any?>
                consumer.accept(payload)
            }
            9 -> {
                val tree = target as String
                val indexer = payload as TreeIndexer
                // This branch is skipped entirely while CrashGuard flags TreeIndexer, and any
                // Throwable in it goes to CrashGuard.handle instead of leaving run.
                if (!CrashGuard.isCrashing(TreeIndexer::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        // The MD5 digest of the tree's UTF-8 bytes is compared with
                        // indexer.lastDigest and sent along with the request; a null digest always
                        // sends.
                        val digest = HashUtils.hash("MD5", bytes)
                        val token = AccessToken.d_2.d()
                        // Only send when the tree changed since the last upload.
                        if (digest == null || digest != indexer.lastDigest) {
                            val tag = TreeIndexer.TAG
                            indexer.send(TreeIndexer.buildRequest(tree, token, d_2.b()), digest)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(TreeIndexer::class.java, e)
                    }
                }
            }
            10 -> (target as OutcomeHandler).handle(payload as Outcome)
            else -> {
                // Any kind outside 0 to 10 lands here and is treated as a prediction request with
                // an empty float array.
                val queriedEvent = target as String
                val buttonText = payload as String
                val handledEvents = EventPredictor.handledEvents
                EventPredictor.process(queriedEvent, buttonText, FloatArray(0))
            }
        }
    }
}
