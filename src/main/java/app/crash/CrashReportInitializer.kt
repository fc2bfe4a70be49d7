/*
 * A single class serves many callback interfaces, and the integer `kind` picks the behaviour in
 * the methods that branch on it. Most of the logic is in `j(enabled)`. Kind 0 reads saved
 * error-report files, keeps the parseable ones, sorts them and sends at most 1000. Kind 26
 * registers three feature checks, one of which is this class with kind 0. Every other kind loads
 * `RuleFilter` rules behind `CrashShield`. The companion object holds stateless string-building
 * helpers.
 */
package app.crash

import app.bridge.CommonUtils
import app.bridge.FeatureManager
import app.callback.FailureListener
import app.check.ArgChecks
import app.errors.ErrorFileFilter
import app.errors.ErrorReport
import app.errors.ErrorReportComparator
import app.errors.ErrorUploadCallback
import app.extractor.Extractor
import app.extractor.ExtractorFactory
import app.filter.RuleFilter
import app.model.DataHolder
import app.playback.PlayerListener
import app.shield.CrashShield
import app.source.TrackSource
import app.stream.StreamExtractor
import app.util.Listeners
import app.util.ValueConsumer

import androidx.compose.foundation.text.selection.M_2
import androidx.compose.foundation.text.selection.l_2
import androidx.compose.foundation.text.selection.m_2
import androidx.compose.foundation.text.selection.p_2
import androidx.media3.session.Q0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.i1_2
import androidx.media3.session.k2_2

import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.applovin.mediation.MaxAdFormat
import com.google.common.collect.P0_2
import com.google.common.collect.n1_2
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.Pair
import kotlin.collections.w_2
import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray

// kind selects which of the implemented callbacks this instance serves
class CrashReportInitializer(val kind: Int) : FeatureManager.Callback, ExtractorFactory, m_2,
    androidx.compose.ui.graphics.colorspace.i_2, ValueConsumer<Any?>, f2_2.e_2,
    androidx.concurrent.futures.b_2.c_2<Any?>, FailureListener, Callbacks.Listener,
    com.google.gson.internal.h_2<Any?>, INativeTokenGeneratorListener, Listeners.Event<Any?>,
    com.google.common.base.f_2<Any?, Any?> {

    /**
     * The three arguments are ignored; the instance gets kind 23, so `accept`, `apply_2` and `j`
     * take their default branches.
     */
    constructor(event: PlayerListener.Event, format: androidx.media3.common.m_2, decoderCounters: androidx.media3.exoplayer.g_2) : this(23)

    /**
     * The arguments are ignored; kind 24 falls into the same default branches as kind 23.
     */
    constructor(event: PlayerListener.Event, value: Boolean) : this(24)

    /**
     * Kind is not consulted, and each call returns a fresh one-element array.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(StreamExtractor())
    }

    /**
     * Only kind 11 calls `r()`; every other kind calls `f()`. Input that is not a `k2_2` throws a
     * cast exception.
     */
    override fun accept(o: Any?) {
        when (kind) {
            11 -> (o as k2_2).r()
            else -> (o as k2_2).f()
        }
    }

    /**
     * Each call returns a new empty map that keeps insertion order.
     */
    override fun g(): Any {
        return LinkedHashMap<Any, Any>()
    }

    /**
     * The exception is ignored for every kind.
     */
    override fun a(e: Exception) {}

    /**
     * Kinds 18, 19 and 28 have their own branches. Any other kind expects a `DataHolder` and
     * returns its `second`.
     */
    override fun apply_2(o: Any?): Any? {
        when (kind) {
            18 -> {
                val item = o as v4_2?
                return q2_2.x(item)
            }
            19 -> {
                val item = o as v4_2?
                return com.applovin.impl.sdk.ad.b_2.I(item)
            }
            28 -> {
                // Only the `groups` of the source's `trackGroups` are used. The result of `n1_2.c`
                // is then copied with `P0_2.copyOf`.
                val trackGroups = (o as TrackSource).trackGroups
                val mapper = androidx.compose.animation.a_2(21)
                return P0_2.copyOf(n1_2.c(trackGroups.groups, mapper))
            }
            else -> return (o as DataHolder).second
        }
    }

    override fun d(input: M_2): l_2 {
        return p_2.a(input, m_2.a_2.a.a)
    }

    /**
     * The string is passed through unchanged and may be null.
     */
    override fun onReady(str: String?) {
        InMemoryTokenStorage.a(str)
    }

    override fun e(session: i1_2, controllerInfo: b1_2.d_2, index: Int): Any? {
        val target = session as Q0_2
        when (kind) {
            13 -> {
                target.t(controllerInfo)
                throw NullPointerException()
            }
            else -> {
                target.t(controllerInfo)
                throw NullPointerException()
            }
        }
    }

    override fun c(completer: androidx.concurrent.futures.b_2.a_2<Any?>): Any? {
        return androidx.work.q_2.a(completer)
    }

    override fun j(enabled: Boolean) {
        when (kind) {
            0 -> {
                if (enabled) {
                    if (com.facebook.l_2.c() && !CommonUtils.isRestricted()) {
                        val dir = ReportUtils.reportDir()
                        // With no report directory the list stays empty, but `sendReports` is
                        // still called below with an empty array.
                        val files: Array<File> = if (dir == null) {
                            arrayOf()
                        } else {
                            dir.listFiles(ErrorFileFilter())
                        }
                        val reports = ArrayList<ErrorReport>()
                        for (file in files) {
                            val report = ErrorReport()
                            val name = file.name
                            report.fileName = name
                            // The report is looked up by the file's name, not its full path.
                            val json = ReportUtils.readReport(name)
                            if (json != null) {
                                // A missing timestamp becomes 0L, so readable JSON always passes
                                // the timestamp check below. A missing `error_message` becomes
                                // null.
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.message = json.optString("error_message", null)
                            }
                            // Files whose JSON lacks `error_message` are dropped, and so are files
                            // whose JSON could not be read and whose fields are still unset.
                            if (report.message != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Sorting happens before truncation, so the reports kept are the first
                        // 1000 in the comparator's order.
                        w_2.r(reports, ErrorReportComparator(0))
                        val array = JSONArray()
                        var i = 0
                        // This caps the upload at 1000 entries. For example, 1500 reports put 1000
                        // into `array`, yet the callback still receives all 1500.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        ReportUtils.sendReports("error_reports", array, ErrorUploadCallback(reports))
                    }
                }
            }
            26 -> {
                // The three checks are registered only when enabled and `com.facebook.l_2.c()` is
                // true. Kind 0 instances are passed, so their `j` runs the crash-handler and
                // error-report branches.
                if (enabled && com.facebook.l_2.c()) {
                    FeatureManager.checkFeature(MediaBundleHelper(0), FeatureManager.Feature.CrashReport)
                    FeatureManager.checkFeature(CrashReportInitializer(0), FeatureManager.Feature.ErrorReport)
                    FeatureManager.checkFeature(AnrReportHandler(0), FeatureManager.Feature.AnrReport)
                }
            }
            else -> {
                if (enabled) {
                    // The rules are not loaded again once `CrashShield` has marked `RuleFilter` as
                    // failed.
                    if (!CrashShield.isFailed(RuleFilter::class.java)) {
                        try {
                            RuleFilter.instance.load()
                            // `enabled` is set only when at least one rule was loaded, and this
                            // code never resets it to false.
                            if (!RuleFilter.rules.isEmpty()) {
                                RuleFilter.enabled = true
                            }
                        } catch (e: Throwable) {
                            // Any throwable from loading goes to `CrashShield` instead of
                            // propagating to the caller of `j`.
                            CrashShield.handle(RuleFilter::class.java, e)
                        }
                    }
                }
            }
        }
    }

    override fun k(x: Double): Double {
        return androidx.compose.ui.graphics.colorspace.e_2.d(androidx.compose.ui.graphics.colorspace.e_2.d, x)
    }

    companion object {
        @JvmStatic
        fun appendAll3(stringBuilder: StringBuilder, str1: String?, str2: String?, str3: String?): String {
            stringBuilder.append(str1)
            stringBuilder.append(str2)
            stringBuilder.append(str3)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun checkIds(value1: Int, value2: Int, value3: Int, value4: Int, value5: Int) {
            ArgChecks.check(value1)
            ArgChecks.check(value2)
            ArgChecks.check(value3)
            ArgChecks.check(value4)
            ArgChecks.check(value5)
        }

        @JvmStatic
        fun concat5(str1: String?, str2: String?, str3: String?, str4: String?, str5: String?): String {
            return StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString()
        }

        @JvmStatic
        fun newBuilderWithInts(str1: String?, p1: Int, str2: String?, p2: Int, str3: String?): StringBuilder {
            return StringBuilder(str1).append(p1).append(str2).append(p2).append(str3)
        }

        @JvmStatic
        fun newBuilder5(str1: String?, str2: String?, str3: String?, str4: String?, str5: String?): StringBuilder {
            return StringBuilder(str1).append(str2).append(str3).append(str4).append(str5)
        }

        @JvmStatic
        fun getFromMapByName(clazz: Class<*>, expression: String?, map: ConcurrentHashMap<String, Any>): Any? {
            val name = clazz.name
            Intrinsics.checkNotNullExpressionValue(name, expression)
            return map[name]
        }

        @JvmStatic
        fun singletonMap(key: String?, value: String?): HashMap<String?, String?> {
            val map = HashMap<String?, String?>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun appendFormatLabel(type: MaxAdFormat, builder: StringBuilder, label: String?) {
            // The format's label is appended first, then `label`, with no separator.
            builder.append(type.label)
            builder.append(label)
        }

        @JvmStatic
        fun addPair(key: String?, value: Any?, list: ArrayList<Pair<String?, Any?>>) {
            list.add(Pair(key, value))
        }

        @JvmStatic
        fun appendThree(builder: StringBuilder, a: String?, b: String?, c: String?) {
            builder.append(a)
            builder.append(b)
            builder.append(c)
        }
    }

    /**
     * The cast is the only effect; anything other than a non-null `PlayerListener` throws.
     */
    override fun invoke(o: Any?) {
        // both variants only require a listener
        o as PlayerListener
    }
}
