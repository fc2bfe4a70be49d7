/*
 * Another kind-dispatched class, carrying two main tasks. In `j(enabled)`, kind 0 installs a
 * `CrashHandler` under a lock and, when the crash-shield feature is on, uploads valid instrument
 * files as one batch of `GraphRequest`s. Other kinds load `NameFilter` names from app settings,
 * guarded by `CrashShield` at both class and instance level. In `apply_2`, kind 12 rebuilds an
 * `m_2` from a `Bundle`, falling back to the fields of `m_2.O` for any missing key. The companion
 * object holds small string and arithmetic helpers.
 */
package app.crash

import app.bridge.AppSettingsLoader
import app.bridge.BatchChecks
import app.bridge.CommonUtils
import app.bridge.FeatureManager
import app.filter.NameFilter
import app.handler.CrashHandler
import app.model.DataHolder
import app.playback.PlayerListener
import app.shield.CrashShield
import app.tasks.SuccessHandler
import app.threads.ThreadChecker
import app.util.BundleHelper
import app.util.Listeners
import app.util.ValueConsumer

import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout

import androidx.compose.foundation.text.selection.M_2
import androidx.compose.foundation.text.selection.l_2
import androidx.compose.ui.graphics.u_2
import androidx.media3.common.DrmInitData
import androidx.media3.common.i_2
import androidx.media3.common.m_2
import androidx.media3.common.q_2
import androidx.media3.common.v_2
import androidx.media3.session.I0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.k2_2
import androidx.media3.session.p_2
import androidx.media3.session.z0_2

import com.applovin.impl.h3_2
import com.applovin.impl.j3_2
import com.applovin.impl.l4_2
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.facebook.GraphRequest
import com.google.android.gms.measurement.internal.zzio
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.collect.P0_2

import java.io.File
import java.util.Arrays
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics

import org.json.JSONException
import org.json.JSONObject

// kind selects which of the implemented callbacks this instance serves
class MediaBundleHelper(val kind: Int) : FeatureManager.Callback, OnSuccessListener<Any?>,
    androidx.compose.foundation.text.selection.m_2, androidx.compose.ui.graphics.colorspace.i_2,
    com.google.common.base.f_2<Any?, Any?>, I0_2.a_2, f2_2.c_2, ValueConsumer<Any?>, h3_2.a_2,
    Callbacks.Listener, com.google.gson.internal.h_2<Any?>, Listeners.FinishedEvent<Any?>,
    Listeners.Event<Any?> {

    /**
     * The arguments are ignored; kind 25 takes the default branches of `j` and `apply_2`.
     */
    constructor(event: PlayerListener.Event, value: Float) : this(25)

    /**
     * The arguments are ignored. Kind 26 here reaches the `NameFilter` branch of `j`, unlike kind
     * 26 in `CrashReportInitializer`.
     */
    constructor(event: PlayerListener.Event, value: Long) : this(26)

    override fun invoke(o: Any?) {
        // both variants only require a listener
        o as PlayerListener
    }

    /**
     * The nullable cast lets null through, while any other non-listener value throws.
     */
    override fun f(o: Any?, flags: androidx.media3.common.l_2) {
        o as PlayerListener?
    }

    override fun j(enabled: Boolean) {
        when (kind) {
            0 -> {
                if (enabled) {
                    // The check and the install share one lock, so concurrent enabling calls
                    // cannot both install a handler. The later call only logs the warning.
                    synchronized(CrashHandler.lock) {
                        if (com.facebook.l_2.c()) {
                            CrashHandler.Uploader.uploadPending()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("F3.a", "Already enabled!")
                        } else {
                            // The current default handler is captured before it is replaced, so
                            // the new `CrashHandler` receives whatever was installed before it.
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        // Both flags are set even when the upload below is skipped for a
                        // restricted or unavailable state.
                        CrashShieldState.enabled = true
                        if (com.facebook.l_2.c() && !CommonUtils.isRestricted()) {
                            val dir = ReportUtils.reportDir()
                            val files: Array<File> = if (dir == null) {
                                arrayOf()
                            } else {
                                // A null result from `listFiles` is turned into an empty array, so
                                // the loop below is safe.
                                dir.listFiles(ReportFileFilter(0)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val data = InstrumentData.Factory.fromFile(file)
                                // Invalid instrument data is skipped silently, without a request.
                                if (data.isValid()) {
                                    val params = JSONObject()
                                    try {
                                        params.put("crash_shield", data.toString())
                                        // The request path is the value of `com.facebook.d_2.b()`
                                        // followed by `/instruments`.
                                        val path = String.format("%s/instruments", com.facebook.d_2.b())
                                        // Each request carries its own callback bound to the data
                                        // it sends.
                                        requests.add(GraphRequest.c_2.h(null, path, params, ReportUploadCallback(data, 0)))
                                    } catch (e: JSONException) {
                                        // reports that cannot be serialized are skipped
                                    }
                                }
                            }
                            // No batch is created or executed when no file produced a request.
                            if (!requests.isEmpty()) {
                                val batch = com.facebook.g_2(requests)
                                BatchChecks.check(batch)
                                // The batch is validated by `BatchChecks` first, then run on the
                                // executor from `com.facebook.d_2.d()` rather than the calling
                                // thread.
                                com.facebook.f_2(batch).executeOnExecutor(com.facebook.d_2.d())
                            }
                        }
                        CrashShield.enabled = true
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        // touches ThreadChecker so that it gets initialised
                        ThreadChecker.state
                    }
                }
            }
            else -> {
                if (enabled) {
                    // The guard works at two levels. A class-level failure skips everything, while
                    // an instance-level failure skips only the settings load.
                    if (!CrashShield.isFailed(NameFilter::class.java)) {
                        try {
                            val filter = NameFilter.instance
                            if (!CrashShield.isFailed(filter)) {
                                try {
                                    val settings = AppSettingsLoader.load(com.facebook.d_2.b(), false)
                                    // A null settings object or a null converted set leaves any
                                    // earlier `NameFilter.names` in place.
                                    if (settings != null) {
                                        val set = CommonUtils.toStringSet(settings.entries)
                                        if (set != null) {
                                            NameFilter.names = set
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // Loader errors are charged to the instance, and execution
                                    // continues, so previously stored names can still enable the
                                    // filter.
                                    CrashShield.handle(filter, e)
                                }
                            }
                            val names = NameFilter.names
                            // The filter is enabled only for a non-empty name set, and this code
                            // never disables it.
                            if (names != null && !names.isEmpty()) {
                                NameFilter.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashShield.handle(NameFilter::class.java, e)
                        }
                    }
                }
            }
        }
    }

    override fun k(x: Double): Double {
        return androidx.compose.ui.graphics.colorspace.e_2.a(androidx.compose.ui.graphics.colorspace.e_2.c, x)
    }

    override fun a(session: k2_2, controllerInfo: b1_2.d_2, playlistItems: List<*>) {
        session.W(playlistItems)
    }

    override fun apply_2(o: Any?): Any? {
        when (kind) {
            12 -> {
                o as Bundle
                val builder = m_2.a_2()
                // The class loader must be set before reading parcelables below, or
                // `getParcelableArrayList` and `getParcelable` could not unmarshal their classes.
                o.classLoader = BundleHelper::class.java.classLoader
                // Every scalar read below falls back to the matching field of this default
                // instance when its key is absent.
                val defaults: m_2 = m_2.O
                builder.a = o.getString(m_2.P, defaults.a)
                builder.b = o.getString(m_2.Q, defaults.b)
                val pairList = o.getParcelableArrayList<Bundle>(m_2.u0)
                // An absent pair list becomes an empty `P0_2`, not null.
                builder.c = if (pairList != null) {
                    val list = pairList.map { bundle ->
                        q_2(
                            bundle.getString(q_2.c),
                            bundle.getString(q_2.d)!!
                        )
                    }
                    P0_2.copyOf(list)
                } else {
                    P0_2.of()
                }
                builder.d = o.getString(m_2.R, defaults.d)
                builder.e = o.getInt(m_2.S, defaults.e)
                builder.f = o.getInt(m_2.T, defaults.f)
                builder.g = o.getInt(m_2.v0, defaults.g)
                builder.h = o.getInt(m_2.U, defaults.h)
                builder.i = o.getInt(m_2.V, defaults.i)
                builder.j = o.getString(m_2.W, defaults.k)
                builder.l = v_2.l(
                    o.getString(m_2.X, defaults.m)
                )
                builder.m = v_2.l(
                    o.getString(m_2.Y, defaults.n)
                )
                builder.n = o.getInt(m_2.Z, defaults.o)
                val initializationData = mutableListOf<ByteArray>()
                var i = 0
                while (true) {
                    // Keys are the prefix, an underscore and the index in base 36. For example,
                    // index 10 becomes `_a` and index 36 becomes `_10`.
                    val key = "${m_2.a0}_${Integer.toString(i, 36)}"
                    // Reading stops at the first missing index, so a gap drops all later arrays.
                    val data = o.getByteArray(key) ?: break
                    initializationData.add(data)
                    i++
                }
                builder.p = initializationData
                builder.q = o.getParcelable<DrmInitData>(m_2.b0)
                builder.r = o.getLong(m_2.c0, defaults.s)
                builder.t = o.getInt(m_2.d0, defaults.u)
                builder.u = o.getInt(m_2.e0, defaults.v)
                builder.v = o.getFloat(m_2.f0, defaults.w)
                builder.w = o.getInt(m_2.g0, defaults.x)
                builder.x = o.getFloat(m_2.h0, defaults.y)
                // There is no default here; an absent key leaves the field null.
                builder.y = o.getByteArray(m_2.i0)
                builder.z = o.getInt(m_2.j0, defaults.A)
                builder.B = o.getInt(m_2.w0, defaults.C)
                val bundle: Bundle? = o.getBundle(m_2.k0)
                if (bundle != null) {
                    // Missing ints in the nested bundle become -1. Note that the constructor takes
                    // the fourth and fifth ints before the bytes.
                    val first = bundle.getInt(i_2.i, -1)
                    val second = bundle.getInt(i_2.j, -1)
                    val third = bundle.getInt(i_2.k, -1)
                    val bytes = bundle.getByteArray(i_2.l)
                    val fourth = bundle.getInt(i_2.m, -1)
                    val fifth = bundle.getInt(i_2.n, -1)
                    // `A` is assigned only when the nested bundle exists; otherwise the builder
                    // keeps its own value.
                    builder.A = i_2(first, second, third, fourth, fifth, bytes)
                }
                builder.C = o.getInt(m_2.l0, defaults.D)
                builder.D = o.getInt(m_2.m0, defaults.E)
                builder.E = o.getInt(m_2.n0, defaults.F)
                builder.F = o.getInt(m_2.o0, defaults.G)
                builder.G = o.getInt(m_2.p0, defaults.H)
                builder.H = o.getInt(m_2.q0, defaults.I)
                builder.J = o.getInt(m_2.s0, defaults.K)
                builder.K = o.getInt(m_2.t0, defaults.L)
                builder.L = o.getInt(m_2.r0, defaults.M)
                // The result is built from the builder after every field has been read.
                return m_2(builder)
            }
            19 -> {
                val item = o as v4_2?
                return q2_2.y(item)
            }
            else -> return (o as DataHolder).first
        }
    }

    override fun d(input: M_2): l_2 {
        return androidx.compose.foundation.text.selection.p_2.a(
            input,
            androidx.compose.foundation.text.selection.m_2.a_2.b.a
        )
    }

    override fun c(controller: z0_2) {
        if ((controller as p_2).isConnected()) {
            throw NullPointerException()
        }
    }

    /**
     * Each call returns a new empty instance.
     */
    override fun g(): Any {
        return com.google.gson.internal.f_2<Any, Any>()
    }

    /**
     * Every kind calls `e()`, and non-`k2_2` input throws.
     */
    override fun accept(o: Any?) {
        (o as k2_2).e()
    }

    override fun onSuccess(o: Any?) {
        (o as SuccessHandler).handle()
    }

    companion object {
        @JvmStatic
        fun addRuleForHash(str: String, startIndex: Int, params: RelativeLayout.LayoutParams, rule: Int) {
            // The rule anchor is the hash of the suffix, so ("abc", 1) uses "bc".hashCode(). A
            // `startIndex` beyond the length throws.
            val hashCode = str.substring(startIndex).hashCode()
            params.addRule(rule, hashCode)
        }

        @JvmStatic
        fun concatStrings(str1: String?, str2: String?): String {
            return StringBuilder(str1).append(str2).toString()
        }

        @JvmStatic
        fun formatKey(splitCount: Int, splitWeight: Int, prefix: String?, suffix: String?): String {
            // The order is prefix, count, suffix, weight. For example, (3, 7, "k", "_") gives
            // "k3_7".
            return StringBuilder(prefix).append(splitCount).append(suffix).append(splitWeight).toString()
        }

        @JvmStatic
        fun combine(totalCount: Int, splitWeightTotal: Int, unassignedAvSplit: Int, remainingWeightTotal: Int): Int {
            // The result is plain Int arithmetic that wraps silently on overflow. For example, (2,
            // 3, 4, 5) gives 2*3+4+5 = 15.
            return totalCount * splitWeightTotal + unassignedAvSplit + remainingWeightTotal
        }

        @JvmStatic
        fun appendLong(value: Long, prefix: String?): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun concat(str1: String?, str2: String?): String {
            // A null operand is rendered as the text "null", so (null, "x") gives "nullx".
            return str1 + str2
        }

        @JvmStatic
        fun concat3(str1: String?, str2: String?, str3: String?): String {
            return str1 + str2 + str3
        }

        @JvmStatic
        fun formatArgs(format: String, tag: String?, messageFormatArgsCount: Int, args: Array<Any?>): String {
            // Only the first `messageFormatArgsCount` args are used. A larger count pads with
            // nulls, which format as "null". A smaller count drops trailing args, and
            // `String.format` throws if the format still refers to them.
            val result = String.format(format, *Arrays.copyOf(args, messageFormatArgsCount))
            Intrinsics.checkNotNullExpressionValue(result, tag)
            return result
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, char: Char): String {
            builder.append(value)
            builder.append(char)
            return builder.toString()
        }

        @JvmStatic
        fun createTimedValue(prefix: String?, duration: Long, timeUnit: TimeUnit): l4_2 {
            // The duration is converted to milliseconds first, so 2 SECONDS becomes 2000.
            // `toMillis` saturates at `Long.MAX_VALUE` instead of overflowing.
            return l4_2.a(prefix, timeUnit.toMillis(duration))
        }

        @JvmStatic
        fun newBuilder(prefix: String?): StringBuilder {
            // A null prefix is appended as the text "null".
            return StringBuilder().append(prefix)
        }

        @JvmStatic
        fun appendUnit(value: Long, unit: String?, target: StringBuilder) {
            // The value from `u_2.i` is appended through its string form, followed by `unit`.
            target.append(u_2.i(value) as Any?)
            target.append(unit)
        }

        @JvmStatic
        fun logError(service: zzio, message: String?) {
            service.zzaW().zzk().zza(message)
        }
    }

    override fun a(o: Any?): Any? {
        // The nullable cast lets null through to `j3_2.b`, while a non-Long value throws.
        return j3_2.b(o as Long?)
    }
}
