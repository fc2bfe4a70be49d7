/*
 * Forwards calls from many callback interfaces to a single target, using the kind code to choose
 * the target's type in b and invoke. The other methods ignore kind, and each casts the target to
 * one fixed type. The secondary constructor keeps the creator as the target, discards the Type,
 * and fixes kind at 12. Kind 0 links to PhotoCapture: its result callback reads the URI that the
 * capture contract stored earlier.
 */
package app.imagepicker

import android.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.graphics.colorspace.p_2
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.common.A_2
import androidx.media3.common.O_2
import androidx.media3.exoplayer.f0_2
import androidx.media3.session.G0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.i1_2
import androidx.media3.session.i2_2
import androidx.media3.session.k2_2

import c1.j_2
import c1.q_2

import com.applovin.impl.v4_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.collect.P0_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.gson.internal.h_2

import java.lang.reflect.Type

import p5.u_2

/**
 * Callback shared by several listener interfaces; [kind] selects what is done with [target].
 */
class ForwardingCallback(
    val target: Any?,
    val kind: Int,
) : f.a_2,
    i_2,
    OnFailureListener,
    q_2.a_2,
    f2_2.e_2,
    f2_2.b_2,
    p.a_2,
    h_2,
    p5.d_2,
    OnSuccessListener<Any?> {
    /**
     * The Type argument is unused; kind 12 only matters if b or invoke is called, and there it
     * takes the last branches.
     */
    constructor(
        creator: com.google.gson.d_2, type: Type,
    ) : this(creator, 12)

    override fun a(value: k2_2?, controller: b1_2.d_2?) {
        (target as j_2).accept(value)
    }

    override fun apply_2(o: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.E(target as com.applovin.impl.sdk.ad.b_2, o as v4_2)

    override fun b(result: Any?) {
        // Kind 0 expects a Boolean and a PhotoCapture target; any other kind expects an
        // ActivityResult and a function target.
        when (kind) {
            0 -> {
                val taken = result as Boolean
                if (taken) {
                    val cap = target as PhotoCapture
                    // A false result, or a capturedUri that was never set, stops here, so
                    // onCaptured runs only with the file URI stored when the capture intent was
                    // built.
                    val uri = cap.capturedUri ?: return
                    cap.onCaptured?.invoke(uri)
                }
            }

            else -> (target as (ActivityResult) -> Unit).invoke(
                result as ActivityResult,
            )
        }
    }

    override fun e(sessionImpl: i1_2, controller: b1_2.d_2?, sequence: Int): Any? =
        sessionImpl.k(controller, target as P0_2)

    override fun g(): Any? = (target as com.google.gson.d_2).a()

    /**
     * The input is ignored; every call returns the same target.
     */
    override fun h(input: u_2?): Any? = target

    override fun invoke(o: Any?) {
        val listener = o as A_2.c_2
        when (kind) {
            3 -> {
                val state = target as f0_2
                listener.onPlayerStateChanged(state.l, state.e)
            }

            4 -> listener.R(target as androidx.media3.common.c_2)
            5 -> listener.a(target as O_2)
            // Kind 6 and the last branch both pass r and s of an i2_2; the last one reaches it
            // through the a field of a G0_2.c_2.
            6 -> {
                val info = target as i2_2
                listener.s(info.r, info.s)
            }

            else -> {
                val info = (target as G0_2.c_2).a
                listener.s(info.r, info.s)
            }
        }
    }

    override fun k(d: Double): Double {
        val colorSpace = target as p_2
        return colorSpace.n.k(kotlin.ranges.d_2.a(d, colorSpace.e, colorSpace.f))
    }

    override fun onFailure(e: Exception) {
        val activity = target as HiddenActivity
        // An ApiException whose status code is in D0.a_2.a maps to CREATE_INTERRUPTED; every other
        // exception maps to CREATE_UNKNOWN.
        val errorType =
            if (e is ApiException && D0.a_2.a.contains(e.statusCode)) "CREATE_INTERRUPTED" else "CREATE_UNKNOWN"
        // The activity's receiver must already be set, or the !! throws NullPointerException
        // before any error is reported.
        val receiver: ResultReceiver = activity.a!!
        activity.a(receiver, errorType, "During create public key credential, fido registration failure: " + e.message)
    }

    override fun onSuccess(o: Any?) {
        // The result is passed on as a nullable Boolean, so a null success value reaches the
        // static handler unchanged.
        RemoteConfigManager.b(target as RemoteConfigManager, o as Boolean?)
    }
}
