/*
 * One class implements many callback interfaces, and a companion object holds static helpers for
 * building strings, combining hashes, storing colours and making lookups. Only `accept`, `apply_2`
 * and `h` branch on `kind`; the other overrides ignore it and do the same work for every instance.
 * The secondary constructors discard their arguments and only set `kind`: 20, 21 or 22 by
 * signature, or the value given.
 */
package app.bridge2

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.media3.common.I_2
import androidx.media3.common.v_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.k2_2
import B3.n_2
import c1.j_2
import c1.q_2
import com.google.android.gms.internal.measurement.zzlk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.mbridge.msdk.foundation.tools.o0_2
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import io.book.marketplace.AppComponent
import k1.m_2
import p5.u_2
import t1.r_2

class SharedUtils(@JvmField val kind: Int) :
    Continuation<Any?, Task<Any?>>,
    com.google.common.base.f_2<Any?, Any?>,
    r_2,
    i_2,
    j_2<Any?>,
    f2_2.c_2,
    p5.d_2<Any?>,
    com.google.gson.internal.h_2<Any?>,
    IInvocationCallbackInvoker,
    q_2.a_2<Any?>,
    m_2.a_2,
    n_2.a_2,
    q2.i_2.e_2 {

    /**
     * The event time and value are dropped, and only kind 22 is recorded.
     */
    constructor(eventTime: g1.b_2.a_2, value: Int) : this(22)

    constructor(eventTime: g1.b_2.a_2, first: Int, second: Int, flag: Boolean) : this(20)

    constructor(eventTime: g1.b_2.a_2, format: I_2) : this(21)

    /**
     * `source` is not stored.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    companion object {
        @JvmStatic
        fun putRgbColor(r: Int, g: Int, b: Int, swatchColors: HashMap<String, Int>, key: String) {
            swatchColors.put(key, Color.rgb(r, g, b))
        }

        @JvmStatic
        fun combineStringHash(base: Int, multiplier: Int, value: String): Int {
            return (base + value.hashCode()) * multiplier
        }

        @JvmStatic
        fun combineFloatHash(value: Float, base: Int, multiplier: Int): Int {
            return (base + value.hashCode()) * multiplier
        }

        @JvmStatic
        fun combineIntHash(value: Int, first: Int, second: Int): Int {
            return zzlk.zzz(value) + first + second
        }

        @JvmStatic
        fun concatFour(
            stringBuilder: StringBuilder,
            first: String?,
            second: String?,
            third: String?,
            fourth: String?,
        ): String {
            // A null argument is appended as the text null, and anything the builder already held
            // stays at the front of the returned string.
            stringBuilder.append(first)
            stringBuilder.append(second)
            stringBuilder.append(third)
            stringBuilder.append(fourth)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun appendBoolChar(stringBuilder: StringBuilder, value: Boolean, suffix: Char): String {
            // The boolean is appended as true or false, then the suffix, so false with ')' adds
            // false).
            stringBuilder.append(value)
            stringBuilder.append(suffix)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun logThrowable(source: String, tag: String?, e: Throwable?) {
            // `e` is turned into its string form, or null when absent, and appended to `source`
            // before being passed with `tag` to `o0_2.b`.
            o0_2.b(tag, source + e)
        }

        @JvmStatic
        fun fetchChecked(
            value: Ra.c_2,
            valueExpression: String,
            owner: Ra.c_2,
            resultExpression: String,
        ): Ra.f_2 {
            return owner.f()
        }

        @JvmStatic
        fun loadSetting(setting: com.mbridge.msdk.setting.h_2): com.mbridge.msdk.setting.g_2? {
            return setting.d(com.mbridge.msdk.foundation.controller.c_2.m().b())
        }

        @JvmStatic
        fun wrapFuture(component: AppComponent, id: Int): o8.d_2<Any?> {
            // Each call creates a new `SwitchingProvider` for the id before wrapping it.
            return o8.b_2.a(AppComponent.SwitchingProvider<Any?>(component, id))
        }
    }

    override fun a(player: k2_2, controller: b1_2.d_2, mediaItems: List<androidx.media3.common.r_2>) {
        // Passes the items to `player.W`; the controller is not used.
        player.W(mediaItems)
    }

    override fun accept(o: Any?) {
        when (kind) {
            // Kind 10 calls `f` on the argument; every other kind treats it as a player and pauses
            // it.
            10 -> (o as androidx.media3.session.r_2.a_2).f()
            else -> (o as k2_2).pause()
        }
    }

    @Suppress("DEPRECATION")
    override fun apply_2(o: Any?): Any? {
        when (kind) {
            // Kind 1 maps its argument to its `b` duration; every other kind rebuilds an `r_2.i_2`
            // from a Bundle.
            1 -> {
                val duration = (o as Q1.c_2).b
                // An unset time counts as zero.
                return if (duration == -9223372036854775807L) 0L else duration
            }
            else -> {
                val bundle = o as Bundle
                // The uri entry must be present, since a missing one makes `!!` throw; the other
                // fields fall back to null or 0.
                val uri = bundle.getParcelable<Uri>(androidx.media3.common.r_2.i_2.h)!!
                val mimeType = bundle.getString(androidx.media3.common.r_2.i_2.i)
                val language = bundle.getString(androidx.media3.common.r_2.i_2.j)
                val selectionFlags = bundle.getInt(androidx.media3.common.r_2.i_2.k, 0)
                val roleFlags = bundle.getInt(androidx.media3.common.r_2.i_2.l, 0)
                val label = bundle.getString(androidx.media3.common.r_2.i_2.m)
                val id = bundle.getString(androidx.media3.common.r_2.i_2.n)
                val builder = androidx.media3.common.r_2.i_2.a_2()
                builder.a = uri
                // The mime type goes through `v_2.l` instead of being stored as read.
                builder.b = v_2.l(mimeType)
                builder.c = language
                builder.d = selectionFlags
                builder.e = roleFlags
                builder.f = label
                builder.g = id
                return androidx.media3.common.r_2.i_2(builder)
            }
        }
    }

    override fun c(listener: q2.i_2.d_2, owner: q2.i_2) {
        // Calls `d()` on the listener; the owner is not used.
        listener.d()
    }

    override fun createExtractors(): Array<t1.n_2> {
        // Each call returns a new one-element array holding a fresh `a2.c_2`.
        return arrayOf<t1.n_2>(a2.c_2())
    }

    override fun g(): Any? {
        // A fresh `LinkedHashSet` is returned on every call, so callers get insertion-ordered sets
        // that are never shared.
        return LinkedHashSet<Any?>()
    }

    override fun h(container: u_2): Any? {
        return when (kind) {
            // Kind 14 builds through `FirebaseSessionsRegistrar.b`, and every other kind through
            // `FirebaseInstallationsRegistrar.a`.
            14 -> FirebaseSessionsRegistrar.b(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun invoke(o: Any?) {
        // Each event kind only needs a listener instance.
        o as g1.b_2
    }

    override fun invokeCallback(invocation: Invocation) {
        SharedInstances.a(invocation)
    }

    /**
     * Only `enabled == true` does anything, and only while `t3.h_2.b` is false, so once `b` is
     * true later calls skip the settings load.
     */
    override fun j(enabled: Boolean) {
        if (enabled) {
            if (!G3.a_2.b(t3.h_2::class.java)) {
                try {
                    if (!t3.h_2.b) {
                        val manager = t3.h_2.a
                        val disabled = G3.a_2.b(manager)
                        if (!disabled) {
                            try {
                                // Settings are read with `false` as the second argument, and a
                                // null result leaves the manager untouched.
                                val settings = B3.v_2.k(com.facebook.d_2.b(), false)
                                if (settings != null) {
                                    manager.a(settings.r)
                                }
                            } catch (e: Throwable) {
                                G3.a_2.a(manager, e)
                            }
                        }
                        // `b` is recomputed after each attempt: it becomes true once `c` or `d` is
                        // non-empty, and it stays false while both are empty, so a later call
                        // tries again.
                        t3.h_2.b = !t3.h_2.c.isEmpty() || !t3.h_2.d.isEmpty()
                    }
                } catch (e: Throwable) {
                    G3.a_2.a(t3.h_2::class.java, e)
                }
            }
        }
    }

    /** sRGB encoding of a linear value, mirrored for negative input. */
    override fun k(d: Double): Double {
        val absValue = if (d < 0.0) -d else d
        // Below the threshold the value is divided by a constant, so 0.001 gives about 0.0129;
        // above it, 1.0 gives (1 - 0.0521) / 0.9479 = 1.0.
        val result = if (absValue >= 0.0031308049535603718) {
            (Math.pow(absValue, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
        } else {
            absValue / 0.07739938080495357
        }
        // `copySign` restores the input's sign, so -1.0 gives -1.0 and -0.0 stays -0.0.
        return Math.copySign(result, d)
    }

    override fun then(task: Task<Any?>): Task<Any?> {
        // A successful task becomes a completed task holding `b()` of its `f5.c_2` result; a
        // canceled task has a null exception, so the `!!` throws here.
        if (task.isSuccessful) {
            return Tasks.forResult<Any?>((task.result as f5.c_2).b())
        }
        return Tasks.forException<Any?>(task.exception!!)
    }
}
