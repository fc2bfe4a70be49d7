/*
 * Adapts one object to many callback interfaces by holding a target and a kind code. Each
 * interface method casts the target, and usually its argument, to the type that method expects and
 * forwards the work there. Only invoke and onSuccess read kind to pick a branch; every other
 * method ignores it. The creator must therefore pair each target with the interface the instance
 * will be called through, or the cast throws ClassCastException. Beyond the two constructor values
 * no state is kept.
 */
package app.imagepicker

import Y3.g_2

import android.net.Uri
import android.os.RemoteException
import android.util.Log

import androidx.media3.common.A_2
import androidx.media3.common.I_2
import androidx.media3.common.z_2
import androidx.media3.exoplayer.f0_2
import androidx.media3.session.Q0_2
import androidx.media3.session.b1_2
import androidx.media3.session.f2_2
import androidx.media3.session.i1_2
import androidx.media3.session.i2_2
import androidx.media3.session.k2_2
import androidx.media3.session.z0_2

import c1.j_2
import c1.q_2

import com.appsflyer.internal.AFb1cSDK
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.sessions.M_2
import com.google.firebase.sessions.N_2
import com.google.gson.internal.h_2

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import okhttp3.Call
import okhttp3.EventListener

import kotlin.text.Charsets

/**
 * Callback shared by several listener interfaces; [kind] selects what is done with [target].
 */
class EventDispatcher(
    val target: Any?,
    val kind: Int,
) : f.a_2,
    EventListener.Factory,
    OnSuccessListener<Any?>,
    q_2.a_2,
    z0_2.c_2,
    j_2,
    f2_2.e_2,
    g_2,
    h_2,
    OnFailureListener,
    c6.a_2.a_3 {
    /**
     * Returns the same target for every call, so all calls share one listener object.
     */
    override fun create(call: Call): EventListener = target as EventListener

    @Throws(RemoteException::class)
    override fun d(into: androidx.media3.session.l_2, flags: Int) {
        into.l1((target as z0_2).c, flags)
    }

    override fun accept(value: Any?) {
        (value as k2_2).b(target as z_2)
    }

    override fun invoke(value: Any?) {
        val listener = value as A_2.c_2
        // Kind 3 passes the target's e field, kind 4 passes the target itself, and any other kind,
        // such as 0 or 7, falls to the last branch, which treats the target as i2_2.
        when (kind) {
            3 -> listener.j((target as f0_2).e)
            4 -> listener.w(target as I_2)
            else -> listener.a((target as i2_2).l)
        }
    }

    override fun e(sessionImpl: i1_2, controller: b1_2.d_2, i: Int): Any? {
        val session = sessionImpl as Q0_2
        // Wraps the controller and i into a result object, which C1 receives together with the
        // session and the target callback.
        val result = androidx.media3.session.N_2(controller, i)
        return f2_2.C1(session, controller, i, target as f2_2.e_2, result)
    }

    override fun b(result: Any?) {
        // A null result returns early, so onPicked only ever receives a non-null URI.
        val uri = result as Uri? ?: return
        (target as GalleryPicker).onPicked?.invoke(uri)
    }

    override fun apply_2(value: Any?): Any {
        val event = value as M_2
        // The event is encoded to a string first; the log line only records its type name, and the
        // returned bytes are that string in UTF-8.
        val encoded = N_2.b.a(event)
        Log.d("EventGDTLogger", "Session Event Type: ${event.a.name}")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    override fun f(provider: c6.b_2) {
        val crashlytics = target as s5.b_2
        // Level 3 is Log.DEBUG, so the message prints only when that tag is enabled at debug
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as s5.a_2
        // The component from the provider is handed to the target's b holder, replacing whatever
        // was set before.
        crashlytics.b.set(component)
    }

    override fun g(): Any? {
        val constructor = target as Constructor<*>
        // Each failure is rethrown as a RuntimeException that names the constructor.
        // InvocationTargetException passes on its cause, so the exception thrown inside the
        // constructor becomes the cause.
        return try {
            constructor.newInstance()
        } catch (e: java.lang.InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + L6.a_2.b(constructor) + "'" +
                    " with no args",
                e,
            )
        } catch (e2: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + L6.a_2.b(constructor) + "'" +
                    " with no args",
                e2.cause,
            )
        } catch (e3: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work" +
                    " correctly. If you are not using ReflectionAccessFilter, report this" +
                    " to the Gson maintainers.",
                e3,
            )
        }

    }

    override fun onFailure(p1: Exception) {
        // The target manager goes in as the first argument of the static handler, together with
        // the failure.
        RemoteConfigManager.a(target as RemoteConfigManager, p1)
    }

    override fun onSuccess(value: Any?) {
        // Kind 2 treats the target as a function, and kind 9 passes the app set info to a static
        // handler. Every other kind treats the target as FirebaseMessaging and the value as its
        // subscriber.
        when (kind) {
            2 -> (target as (Any?) -> Any?).invoke(value)
            9 -> AFb1cSDK.a(target as AFb1cSDK, value as AppSetIdInfo?)
            else -> {
                val firebaseMessaging = target as FirebaseMessaging
                val subscriber = value as com.google.firebase.messaging.I_2
                // Proceeds only when the target's f.a() is true and the subscriber's h.a() is
                // non-null; otherwise nothing happens.
                if (firebaseMessaging.f.a() && subscriber.h.a() != null) {
                    // g is read under the subscriber's lock, so the check sees writes made inside
                    // other blocks synchronized on it. When no sync is scheduled, f is called with
                    // 0.
                    val syncScheduled = synchronized(subscriber) { subscriber.g }
                    if (!syncScheduled) {
                        subscriber.f(0L)
                    }
                }
            }
        }
    }
}
