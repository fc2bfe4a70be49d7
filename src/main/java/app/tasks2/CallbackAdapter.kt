/*
 * Adapts two untyped stored values to four unrelated callback interfaces: a cancellable job for a
 * future completer, a task continuation that opens an RPC call, a media session request keyed on a
 * recent-root id string, and a consent-update failure handler. Each override casts executor and
 * callback to the types it needs. An instance is only usable through the interface that matches
 * the values it was built with.
 */
package app.tasks2

import android.os.SystemClock

import androidx.media3.session.J0_2
import androidx.media3.session.Q0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.i1_2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.common.collect.P0_2
import com.google.common.collect.R0_2

import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.functions.Function0

import app.rpc.ManagedRpcChannel
import app.rpc.RpcMethod
import app.rpcbase.RpcChannel
import app.support.CancellableTask
import app.support.FlagRunnable

/**
 * The two fields hold different pairs depending on use: an Executor and a function, a
 * GrpcCallProvider and an RpcMethod, a root id string and a J0_2, or a consent manager and its
 * callback. Calling an interface method on an instance built for another use fails with
 * ClassCastException.
 */
class CallbackAdapter(
    @JvmField val executor: Any?,
    @JvmField val callback: Any?
) : Continuation<Any, Any>, f2_2.e_2, androidx.concurrent.futures.b_2.c_2<Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * Keeps the string as executor and the future as callback; e() compares that string with the
     * recent-root id and passes the future into the result it builds.
     */
    constructor(windowToken: String, invertedBitmapCount: Int, usefulBitmapCount: Int, future: J0_2) :
            this(windowToken, future)

    /**
     * The function must also be a kotlin.jvm.internal.s_2, or this cast throws; c() casts it back
     * to Function0 when it schedules the work.
     */
    constructor(executor: Executor, function: Function0<*>) :
            this(executor as Any?, function as kotlin.jvm.internal.s_2 as Any?)

    /**
     * One AtomicBoolean is shared by the listener added to the completer's future and the
     * CancellableTask sent to the executor, so both see the same flag. The listener is added only
     * when the completer exposes a future, but the work is submitted either way and c() returns
     * Unit.
     */
    override fun c(completer: androidx.concurrent.futures.b_2.a_2<Any?>): Any {
        val constraintLayout = AtomicBoolean(false)
        val cancelListener = FlagRunnable(constraintLayout, 5)
        val directExecutor = androidx.work.i_2.INSTANCE
        val future = completer.c
        if (future != null) {
            future.addListener(cancelListener, directExecutor)
        }
        (executor as Executor).execute(
            CancellableTask(constraintLayout, completer, callback as kotlin.jvm.internal.s_2 as Function0<*>)
        )
        return Unit
    }

    /**
     * Reading task.result makes a failed task throw here instead of reaching newCall. On success,
     * the call is made with the method held in callback and the provider's current callOptions,
     * and it is wrapped in a Task that is already complete.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any>): Any {
        val handler = executor as GrpcCallProvider
        val result: RpcChannel = task.result as ManagedRpcChannel
        val options = handler.callOptions
        return Tasks.forResult(result.newCall(callback as RpcMethod, options))
    }

    override fun e(
        session: i1_2,
        controller: b1_2.d_2,
        seq: Int
    ): Any? {
        val browserSession: i1_2 = session as Q0_2
        val dummyCookie = executor as String?
        val builderList = callback as J0_2
        if (!Objects.equals(dummyCookie, "androidx.media3.session.recent.root")) {
            browserSession.t(controller)
            throw NullPointerException()
        }
        // A reply is built only when h.m of the session is non-null; otherwise the returned future
        // is completed at once with o_2.b(-6).
        if (browserSession.h.m != null) {
            if (browserSession.t.getPlaybackState() == 1) {
                com.google.common.util.concurrent.r_2<Any>()
                if (browserSession.A) {
                    browserSession.d()
                }
                throw NullPointerException()
            }
            val itemPropertiesBuilder = androidx.media3.common.r_2.b_2.a_2()
            R0_2.of<Any, Any>()
            P0_2.of<Any>()
            val emptyItems = Collections.EMPTY_LIST
            P0_2.of<Any>()
            val itemConfigBuilder = androidx.media3.common.r_2.e_2.a_2()
            val requestMetadata = androidx.media3.common.r_2.g_2.d
            val metadataBuilder = androidx.media3.common.t_2.a_2()
            metadataBuilder.q = false
            metadataBuilder.r = true
            val metadata = androidx.media3.common.t_2(metadataBuilder)
            // The reply always holds exactly one item, with the fixed id
            // androidx.media3.session.recent.item and the metadata built just above.
            val resolvedRecentMediaItem = androidx.media3.common.r_2(
                "androidx.media3.session.recent.item",
                androidx.media3.common.r_2.c_2(itemPropertiesBuilder),
                null,
                androidx.media3.common.r_2.e_2(itemConfigBuilder),
                metadata,
                requestMetadata
            )
            val resolvedList: List<androidx.media3.common.r_2> =
                P0_2.of(resolvedRecentMediaItem)
            val resultTag = androidx.media3.session.o_2.g
            for (item in resolvedList) {
                androidx.media3.session.o_2.c(item)
            }
            // The returned future is already done: an o_2 built from 0, the current
            // elapsedRealtime, the stored J0_2, null, an immutable copy of the one-item list, and
            // 3.
            return com.google.common.util.concurrent.i_2.S(
                androidx.media3.session.o_2(
                    0,
                    SystemClock.elapsedRealtime(),
                    builderList,
                    null,
                    P0_2.copyOf(resolvedList),
                    3
                )
            )
        }
        return com.google.common.util.concurrent.i_2.S(androidx.media3.session.o_2.b(-6))
    }

    /**
     * Hands the error, together with the stored manager and callback, to the static a_2.h.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val cmpManager = executor as com.applovin.impl.privacy.cmp.a_2
        com.applovin.impl.privacy.cmp.a_2.h(
            cmpManager,
            callback as com.applovin.impl.privacy.cmp.a_2.a_3,
            formError
        )
    }

}
