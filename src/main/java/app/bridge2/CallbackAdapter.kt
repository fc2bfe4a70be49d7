/*
 * One class implements many unrelated callback interfaces: each override casts the stored delegate
 * to the type it needs and forwards to it, and `kind` picks a branch where one interface serves
 * several uses. The longest path, `a(file)`, reads a binary file of named float tensors and
 * renames them through an optional mapping. It then builds a `v3.b_2` model from them and hands
 * it, with a rule file, to each entry of the delegate list. `c(controller)` copies a connection
 * result into a controller once and releases the controller on a repeat call or when linking to
 * the remote binder's death fails. Every cast is unchecked, so a delegate of the wrong type for
 * the method called fails with `ClassCastException`.
 */
package app.bridge2

import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.media3.common.A_2
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.H_2
import androidx.media3.exoplayer.f0_2
import androidx.media3.session.I0_2
import androidx.media3.session.b1_2
import androidx.media3.session.i2_2
import androidx.media3.session.s2_2
import androidx.media3.session.v1_2
import androidx.media3.session.z0_2
import c1.q_2
import c1.r_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.R0_2
import com.google.firebase.messaging.K_2
import h4.j_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

/**
 * `delegate` is the object every override forwards to or reads from, and `kind` is read only by
 * `f` and `invoke` to choose among their branches.
 */
class CallbackAdapter(@JvmField val delegate: Any?, @JvmField val kind: Int) :
    c6.a_2.a_3<Any>,
    i_2,
    OnSuccessListener<Any?>,
    c1.c_2.a_2<Int>,
    q_2.a_2<Any?>,
    I0_2.a_2<z0_2>,
    v1_2.f_2,
    OnCompleteListener<Any?>,
    com.google.gson.internal.h_2<Any?>,
    j4.b_2.a_2,
    z3.b_2.a_2<Any?>,
    t5.a_2,
    u3.i_2.a_2 {

    /**
     * The `type` argument is not kept, and `g()` later casts the delegate back to the gson creator
     * type.
     */
    constructor(creator: com.google.gson.d_2, type: Type) : this(creator, 12)

    override fun a(file: File) {
        // The list cast is unchecked, so elements of the wrong type only fail once the final loop
        // reads them.
        @Suppress("UNCHECKED_CAST")
        val slaves = delegate as ArrayList<v3.f_2.b_2>
        // File layout: little-endian JSON length, JSON of tensor shapes, then little-endian float data.
        val weights: HashMap<String, v3.a_2>? = run parse@{
            // When `G3.a_2.b` reports true for `v3.h_2`, parsing is skipped, and the null result
            // carries through to a null model, so nothing is delivered.
            if (G3.a_2.b(v3.h_2::class.java)) return@parse null
            try {
                try {
                    val stream = FileInputStream(file)
                    // The buffer is sized from `available()`, and `readFully` throws if fewer
                    // bytes arrive, which the inner catch turns into a null result.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Files shorter than four bytes, or whose declared JSON length runs past the
                    // end, fall through to null.
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.getInt()
                        // `offset` starts just past the header, so a JSON length of 20 puts the
                        // first tensor's data at byte 24.
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            // `names()` is null for an empty JSON object, so the `!!` throws and
                            // the inner catch yields null for a file that lists no tensors.
                            val names = json.names()!!
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Sorting fixes the order of the data blocks: tensors are read back to
                            // back in ascending key order, not in the order the JSON lists them.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val result = HashMap<String, v3.a_2>()
                            for (key in keys) {
                                if (key == null) continue
                                val shapeArray = json.getJSONArray(key)
                                val rank = shapeArray.length()
                                val shape = IntArray(rank)
                                // `count` is the product of the dimensions: shape [2,3] gives 6
                                // floats, or 24 bytes, and an empty shape gives 1 float.
                                var count = 1
                                for (dim in 0 until rank) {
                                    shape[dim] = shapeArray.getInt(dim)
                                    count *= shape[dim]
                                }
                                val byteCount = count * 4
                                val end = offset + byteCount
                                // One tensor that would read past the buffer discards every tensor
                                // parsed before it.
                                if (end > available) return@parse null
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = v3.a_2(shape)
                                data.asFloatBuffer().get(tensor.c, 0, count)
                                result[key] = tensor
                                // Advancing `offset` makes the next key's data start right after
                                // this one's.
                                offset = end
                            }
                            return@parse result
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Ordinary exceptions are swallowed by the inner catch, and only other
                // `Throwable`s reach `G3.a_2.a`; both paths end in null.
                G3.a_2.a(v3.h_2::class.java, e)
            }
            null
        }
        // Renames the weights by the model's mapping; an unmapped entry drops them all.
        val renamed: HashMap<String, v3.a_2>? = run rename@{
            if (weights == null) return@rename null
            val result = HashMap<String, v3.a_2>()
            // The mapping comes from `v3.b_2.m` unless `G3.a_2.b` reports true for `v3.b_2` or the
            // read throws; with no mapping, names pass through unchanged.
            val mapping: Map<*, *>? = if (!G3.a_2.b(v3.b_2::class.java)) {
                try {
                    v3.b_2.m
                } catch (e: Throwable) {
                    G3.a_2.a(v3.b_2::class.java, e)
                    null
                }
            } else {
                null
            }
            for ((name, tensor) in weights) {
                var key = name
                if (mapping != null && mapping.containsKey(name)) {
                    // A name mapped to a null value ends renaming with null; a non-String value
                    // throws `ClassCastException`, which nothing in this method catches.
                    key = (mapping[name] ?: return@rename null) as String
                }
                // When two names map to the same key, the tensor the HashMap iteration reaches
                // last wins.
                result[key] = tensor
            }
            result
        }
        val model: v3.b_2? = if (renamed != null) {
            try {
                // A constructor exception leaves `model` null, so no entry receives anything.
                v3.b_2(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (slave in slaves) {
                // `a2.e_2.l` builds the rule file name from a builder holding `slave.a` and an
                // underscore, plus `slave.d` and `_rule`, and the file is placed under
                // `v3.h_2.a()`.
                val fileName = a2.e_2.l(StringBuilder().append(slave.a).append('_'), slave.d, "_rule")
                val handler = A6.h_2(slave, model)
                val ruleFile = File(v3.h_2.a(), fileName)
                val url = slave.c
                // A missing file with a URL starts a `u3.i_2` download that is given the handler,
                // and the handler is not called here. An existing file, or a null URL, goes
                // straight to `handler.a`, even when the file is absent.
                if (url != null && !ruleFile.exists()) {
                    u3.i_2(url, ruleFile, handler).execute()
                    continue
                }
                handler.a(ruleFile)
            }
        }
    }

    /**
     * The controller argument is ignored; the stop always goes to the delegate's `g.t`.
     */
    override fun b(controller: b1_2.d_2) {
        (delegate as v1_2).g.t.stop()
    }

    /**
     * Only a call made while `controller.z` is still null applies the result, and setting `z`
     * first sends every later call to the error branch below.
     */
    override fun c(controller: z0_2) {
        val result = delegate as androidx.media3.session.h_2
        if (controller.z == null) {
            controller.z = result.c
            controller.o = result.d
            controller.t = result.e
            controller.u = result.f
            controller.v = result.g
            // The commands are derived from the just-stored `f` and `g` values before the layout
            // steps below read them from `w`.
            val commands = z0_2.k0(result.f, result.g)
            controller.w = commands
            val customLayout = result.k
            controller.p = customLayout
            val mediaButtons = result.l
            controller.q = mediaButtons
            val extras = result.i
            // `r` and `s` are computed from the freshly assigned `p`, `t` and `w`, so they must
            // follow those assignments.
            val resolvedLayout = z0_2.E0(mediaButtons, customLayout, controller.t, commands, extras)
            controller.r = resolvedLayout
            controller.s = z0_2.D0(resolvedLayout, controller.p, extras, controller.t, controller.w)
            val customActions = R0_2.b_2<Any, Any>()
            var index = 0
            while (index < result.n.size) {
                val button = result.n[index]
                val sessionCommand = button.a
                // Only buttons whose command has `a` equal to 0 are added, keyed by the command's
                // `b`.
                if (sessionCommand != null && sessionCommand.a == 0) {
                    customActions.f(sessionCommand.b, button)
                }
                index++
            }
            customActions.b(true)
            controller.n = result.j
            val connectionToken = controller.e
            // The result's token is preferred and the connection token's `a.g()` is the fallback;
            // with neither, no `MediaController` is created.
            val token: MediaSession.Token? = result.m ?: connectionToken.a.g()
            if (token != null) {
                controller.A = MediaController(controller.d, token)
            }
            try {
                // `linkToDeath` throws `RemoteException` if the remote binder is already dead; the
                // controller is then released and `k` is never set.
                result.c.asBinder().linkToDeath(controller.g, 0)
            } catch (e: RemoteException) {
                controller.p0().release()
                return
            }
            val uid = connectionToken.a.a()
            val packageName = connectionToken.a.packageName
            // `k` is built only after the death link succeeds, and `p0().m()` runs last, once
            // every field is in place.
            controller.k = s2_2(uid, result.a, result.b, packageName, result.c, result.h, token)
            controller.F = extras
            controller.p0().m()
            return
        }
        // A second connection result logs an error and releases the controller instead of
        // overwriting its state.
        r_2.d(
            "MCImplBase",
            "Cannot be notified about the connection result many times. Probably a bug or malicious app."
        )
        controller.p0().release()
    }

    /**
     * The previous id is not used; `P0` runs before the new id is passed to the two `H0` calls and
     * then sent through `m` wrapped in `C_2`.
     */
    override fun d(previous: Int, sessionId: Int) {
        val player = delegate as H_2
        player.P0()
        player.H0(1, 10, sessionId)
        player.H0(2, 10, sessionId)
        player.m.f(21, C_2(sessionId))
    }

    override fun e(bundle: Bundle) {
        (delegate as r5.a_2).b.e(bundle)
    }

    /**
     * Always returns null after calling `i.d()` on the delegate.
     */
    override fun execute(): Any? {
        (delegate as j_2).i.d()
        return null
    }

    /**
     * Kind 0 stores the provided listener in the proxy; any other kind passes the delegate to the
     * provided object's `a` and may write a debug log line.
     */
    override fun f(provider: c6.b_2<Any>) {
        when (kind) {
            0 -> {
                val proxy = delegate as O5.d_2
                // Both the assignment and the call run under the proxy's monitor, so other code
                // synchronizing on the proxy cannot run between them.
                synchronized(proxy) {
                    val listener = provider.get() as k5.b_2?
                    proxy.c = listener
                    // A null from the provider still clears `proxy.c`; it only skips passing
                    // `proxy.e`.
                    if (listener != null) {
                        listener.a(proxy.e)
                    }
                }
            }
            else -> {
                (provider.get() as C6.a_2).a(delegate as s5.c_2)
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    /**
     * Returns what the creator's `a()` produces, which only works when the delegate is the gson
     * creator from the secondary constructor.
     */
    override fun g(): Any? {
        return (delegate as com.google.gson.d_2).a()
    }

    /**
     * Kinds 4 and 6 read from different delegate types, and every other kind treats the delegate
     * as `i2_2` and passes its `g`.
     */
    override fun invoke(o: Any?) {
        val listener = o as A_2.c_2
        when (kind) {
            4 -> listener.o((delegate as f0_2).o)
            6 -> listener.G((delegate as z0_2).w)
            else -> listener.o((delegate as i2_2).g)
        }
    }

    override fun k(d: Double): Double {
        return androidx.compose.ui.graphics.colorspace.e_2.c(
            delegate as androidx.compose.ui.graphics.colorspace.q_2,
            d
        )
    }

    /**
     * The task and its outcome are ignored, so the stored Intent reaches `K_2.a` whether the task
     * succeeded, failed or was canceled.
     */
    override fun onComplete(task: Task<Any?>) {
        K_2.a(delegate as Intent)
    }

    /**
     * Forwards the result to the stored function and drops its return value.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (delegate as Function1<Any?, Any?>).invoke(result)
    }
}
