/*
 * Adapts one object to many callback interfaces. Each override casts the constructor's target to
 * the type that callback needs, combines it with the caller's argument and forwards the call to
 * one of them. Where two interfaces share a method, the kind number decides what that method does.
 * A target of the wrong type for the callback in use fails with a ClassCastException when the call
 * arrives. Nothing is stored besides the two constructor values.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Surface

import androidx.fragment.app.Fragment
import androidx.media3.common.A_2
import androidx.media3.common.l_2
import androidx.media3.common.t_2
import androidx.media3.common.u_2
import androidx.media3.session.G0_2
import androidx.media3.session.b1_2
import androidx.media3.session.k2_2
import androidx.media3.session.v1_2

import com.applovin.impl.v4_2
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.common.base.Function
import com.google.firebase.firestore.FirebaseFirestore

import io.book.marketplace.data.feature.appsflyer.AppsFlyerRepositoryImpl
import kotlinx.coroutines.flow.update
import database.DatabaseId
import errors.SdkException
import guard.SyncGuard
import integrity.IntegrityClient
import integrity.IntegrityToken
import integrity.IntegrityTokenCall
import mapping.Mapper
import mediautil.Consumer
import mediautil.ListenerSet
import sync.SyncEngine
import sync.SyncKey
import app.util.order.OrderRequest
import webdialog.OnCompleteListener
import work.GuardedWork

/** Shared callback implementation; [kind] selects the behaviour of the methods that several callbacks share. */
class CallbackAdapter(val target: Any?, val kind: Int) : OnCompleteListener, Function<Any?, Any?>,
    ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, v1_2.f_2, Consumer<Any?>, Mapper<Any?, Any?>,
    com.google.gson.internal.h_2<Any?>, SyncGuard.CriticalSection<Any?>, DeepLinkListener,
    SuccessContinuation<IntegrityTokenResponse, Any?> {

    override fun onComplete(values: Bundle?, error: SdkException?) {
        // The target must be a DialogHostFragment. If the fragment is no longer attached to an
        // activity, the method returns without doing anything.
        val fragment: Fragment = target as DialogHostFragment
        val activity = fragment.activity ?: return
        val intent = Intent()
        // A null bundle is replaced by an empty one, so the result intent is built the same way in
        // both cases and the activity always finishes with RESULT_OK.
        intent.putExtras(values ?: Bundle())
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun accept(`object`: Any?) {
        (`object` as k2_2).setVideoSurface(target as Surface?)
    }

    /**
     * Wraps the response's token string and runs the call on the client's executor. The returned
     * Task completes when that call finishes.
     */
    override fun then(response: IntegrityTokenResponse): Task<Any?> = (target as IntegrityClient).run {
        Tasks.call(executor, IntegrityTokenCall(this, IntegrityToken(response.token())))
    }

    override fun b(controller: b1_2.d_2) {
        (((target as v1_2).g).t).o()
    }

    override fun invoke(listener: Any?, flags: l_2) {
        (listener as A_2.c_2).O((target as G0_2).b, A_2.b_2(flags))
    }

    override fun invoke(`object`: Any?) {
        (`object` as A_2.c_2).let {
            // The kind decides which type the target is cast to before it goes to the listener.
            // Kinds 2, 3 and 4 each expect a different type. Any other kind expects a G0_2.c_2 and
            // passes a value read from it.
            when (kind) {
                2 -> it.u((target as t_2))
                3 -> it.Y((target as u_2))
                4 -> it.R((target as androidx.media3.common.c_2))
                else -> it.R((target as G0_2.c_2).a.o)
            }
        }
    }

    /**
     * Never returns normally: it always throws, carrying the target string, which may be null.
     */
    override fun g(): Any = throw com.google.gson.i_2(target as String?)

    override fun execute(): Any? {
        // Returns the work's result unchanged.
        return (target as GuardedWork).perform()
    }
    
    override fun apply(p0: Any?): Any? {
        // Kind 9 passes the input to a static call on the target's class, and kind 1 returns the
        // input as it is. Every other kind treats the target as a FirebaseFirestore and the input
        // as the request queue for a new SyncEngine.
        return when (kind) {
            9 -> {
                com.applovin.impl.sdk.ad.b_2.A((target as com.applovin.impl.sdk.ad.b_2), (p0 as v4_2))
            }
            1 -> {
                p0
            }
            else -> {
                target as FirebaseFirestore
                val newRequestQueue = p0 as OrderRequest

                // The database fields are read and the engine is built while the target's lock is
                // held. The engine is the block's value, so it is also what the method returns.
                synchronized(target.i) {
                    val databaseId: DatabaseId = target.c
                    val settings = target.h
                    // The key always has 0 as its first argument, followed by the database id.
                    val key = SyncKey(
                        0,
                        databaseId,
                        target.d,
                    )
                    SyncEngine(
                        target.b,
                        key,
                        target.e,
                        target.f,
                        newRequestQueue,
                        target.j,
                        target.a.apply(settings),
                    )
                }
            }
        }
    }

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val self = (target as AppsFlyerRepositoryImpl)
        // Logs the status and deep link, then replaces the repository's state flow value with the
        // whole result.
        self.logger.e("AppsFlyerManager. subscribeToDeepLink: ${deepLinkResult.getStatus()}, ${deepLinkResult.deepLink}")
        self.deepLinkState.update { deepLinkResult }
    }
}
