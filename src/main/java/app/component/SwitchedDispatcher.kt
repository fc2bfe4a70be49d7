/*
 * Implements many single-method callbacks in one class, and only createExtractors depends on mode.
 * The secondary constructors set mode from a fixed value or from their first argument and discard
 * their other arguments. The other methods each stand alone: they turn a token task into its
 * value, pack an item into a Bundle, start a tracker after a feature check, match regions and run
 * queued entries. The companion holds static helpers for strings, arithmetic, logging and
 * collections.
 */
package app.component

import analytics.AnalyticsListener
import android.os.Bundle
import androidx.compose.ui.text.F_2
import androidx.media3.session.Q0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.i1_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.foundation.tools.o0_2
import errors.SkippedException
import extractor.Extractor
import extractor.ExtractorFactory
import features.FeatureChecker
import guard.CrashGuard
import listeners.ListenerSet
import loading.LoadData
import loading.LoadInfo
import primary.PrimaryExtractor
import queue.TaskQueue
import regions.Region
import results.TokenHolder
import secondary.SecondaryExtractor
import settings.SdkSettings
import tracking.Tracker
import tracking.TrackerFallback
import java.util.Collections

class SwitchedDispatcher(@JvmField val mode: Int) :
    Continuation<Any?, Any?>,
    ExtractorFactory,
    F_2,
    com.google.common.base.f_2<Any?, Any?>,
    f2_2.e_2,
    com.google.gson.internal.h_2<Any?>,
    ListenerSet.Event<Any?>,
    FeatureChecker.Callback,
    TaskQueue.Visitor {

    constructor(i: Int, eventTime: AnalyticsListener.EventTime, z: Boolean) : this(13)

    constructor(i: Int, o: Any?, o1: Any?) : this(i)

    constructor(
        eventTime: AnalyticsListener.EventTime,
        media: androidx.media3.common.m_2,
        playback: androidx.media3.exoplayer.g_2
    ) : this(15)

    constructor(eventTime: AnalyticsListener.EventTime, loadInfo: LoadInfo, loadData: LoadData, i: Int) : this(14)

    override fun e(session: i1_2, info: b1_2.d_2, i: Int): Any? {
        session as Q0_2
        throw NullPointerException()
    }

    /**
     * item.a is always stored, but only non-null strings and non-zero ints are written. A reader
     * therefore finds those keys absent rather than null or 0.
     */
    override fun apply_2(o: Any?): Any? {
        val item = o as androidx.media3.common.r_2.i_2
        val bundle = Bundle()
        bundle.putParcelable(androidx.media3.common.r_2.i_2.h, item.a)
        val str = item.b
        if (str != null) bundle.putString(androidx.media3.common.r_2.i_2.i, str)
        val str2 = item.c
        if (str2 != null) bundle.putString(androidx.media3.common.r_2.i_2.j, str2)
        val i = item.d
        if (i != 0) bundle.putInt(androidx.media3.common.r_2.i_2.k, i)
        val i2 = item.e
        if (i2 != 0) bundle.putInt(androidx.media3.common.r_2.i_2.l, i2)
        val str3 = item.f
        if (str3 != null) bundle.putString(androidx.media3.common.r_2.i_2.m, str3)
        val str4 = item.g
        if (str4 != null) bundle.putString(androidx.media3.common.r_2.i_2.n, str4)
        return bundle
    }

    /**
     * A SkippedException counts as no value and yields null, and any other failure is rethrown
     * from the continuation.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception !is SkippedException) {
                throw exception!!
            }
            return null
        }
        return (task.result as TokenHolder).value
    }

    override fun invoke(any: Any?) {
        any as AnalyticsListener
    }

    /**
     * Mode 1 yields a SecondaryExtractor. Every other mode, including the constructor values 13,
     * 14 and 15, yields a PrimaryExtractor.
     */
    override fun createExtractors(): Array<Extractor> = when (mode) {
        1 -> arrayOf<Extractor>(SecondaryExtractor())
        else -> arrayOf<Extractor>(PrimaryExtractor())
    }

    /**
     * Nothing happens if the flag is false or CrashGuard has disabled Tracker. When SDK settings
     * are off, the fallback runs in place of the tracker; otherwise the enabled flag is set before
     * start. Any throwable from the fallback or the start goes to CrashGuard.handle and is not
     * rethrown.
     */
    override fun onFeatureChecked(enabled: Boolean) {
        if (enabled) {
            if (!CrashGuard.isDisabled(Tracker::class.java)) {
                try {
                    if (!SdkSettings.isEnabled()) {
                        TrackerFallback.run()
                        return
                    }
                    Tracker.enabled.set(true)
                    Tracker.start()
                    return
                } catch (e: Throwable) {
                    CrashGuard.handle(Tracker::class.java, e)
                    return
                }
            }
        }
    }

    /**
     * Order matters: the second region is tested against the first region's key.
     */
    override fun a(p1: Region, p2: Region): Boolean = p2.matches(p1.key())

    override fun visit(
        p1: TaskQueue.Entry,
        p2: TaskQueue
    ) {
        p1.run()
    }

    /**
     * Returns a new empty list on each call.
     */
    override fun g(): Any? = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun getFromList(
            checkVals: zzbl,
            value: Int,
            list: List<Any?>,
            index: Int
        ): Any? {
            // list[index] throws IndexOutOfBoundsException for an index outside the list.
            zzh.zzh(checkVals.name, value, list)
            return list[index]
        }

        @JvmStatic
        fun concatWithInt(
            a: Int,
            b: String,
            c: String,
            d: String
        ): String {
            // The result is b, then a in decimal, then c and d. For example, a=5, b="x", c="y" and
            // d="z" give "x5yz".
            val sb = StringBuilder(b)
            sb.append(a)
            sb.append(c)
            sb.append(d)
            return sb.toString()
        }

        @JvmStatic
        fun concat3(
            a: String,
            b: String,
            c: String
        ): String {
            val sb = StringBuilder(a)
            sb.append(b)
            sb.append(c)
            return sb.toString()
        }

        @JvmStatic
        fun logThrowable(
            ex: Throwable,
            warning: StringBuilder,
            ex2: String
        ) {
            // A null message is appended as the text null. ex2 goes to o0_2.a first and the built
            // text second.
            warning.append(ex.message)
            o0_2.a(ex2, warning.toString())
        }

        @JvmStatic
        fun quotientDoubledPlus(
            a: Int,
            b: Int,
            c: Int
        ): Int {
            // Integer division truncates toward zero, so a=7, b=2, c=1 gives 3+3+1=7. A b of 0
            // throws ArithmeticException.
            val num2 = a / b
            return num2 + num2 + c
        }

        @JvmStatic
        fun concat4(
            a: String,
            b: String,
            c: String,
            d: String
        ): String = a + b + c + d

        @JvmStatic
        fun logConcatenated(
            a: String,
            b: String,
            c: String
        ) {
            // Arguments reach o0_2.a as c first, then a followed by b.
            o0_2.a(c, StringBuilder(a).append(b).toString())
        }

        // The map is copied first, so later changes to the argument do not show. Writes through
        // the result throw UnsupportedOperationException.
        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> =
            Collections.unmodifiableMap(HashMap(map))
    }
}
