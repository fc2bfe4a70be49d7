/*
 * Serves two callbacks, picked by which constructor built it, through three untyped slots. Built
 * from two tasks and a CacheService, it returns a completed CallContext task holding both task
 * results and the provider's current token. Built from two G0_2.c_2 values and an Int, it forwards
 * that Int and a value from each to J. Calling the method of the other role fails its casts.
 */
package app.component

import androidx.media3.session.G0_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import listeners.ListenerSet

class AuthTokenCombiner : SuccessContinuation<Any?, CallContext>, ListenerSet.Event<Any?> {

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    override fun then(it: Any?): Task<CallContext> {
        // Both tasks must be finished by now, because reading result of an unfinished Task throws.
        it as Void?
        val authTokenTask = first as Task<*>
        val contextProvider = third as CacheService
        val appCheckTokenTask = second as Task<*>
        return Tasks.forResult(
            CallContext(
                authTokenTask.result as String?,
                contextProvider.tokenProvider.get().token,
                appCheckTokenTask.result as String?
            )
        )
    }

    constructor(authTokenTask: Task<*>, contextProvider: CacheService, appCheckTokenTask: Task<*>) {
        this.first = authTokenTask
        this.third = contextProvider
        this.second = appCheckTokenTask
    }

    override fun invoke(obj: Any?) {
        val d = obj as androidx.media3.common.A_2.c_2
        val x = (first as G0_2.c_2).a.c.a
        val y = (second as G0_2.c_2).a.c.a
        d.J(third as Int, x, y)
    }

    constructor(oldInfo: G0_2.c_2, newInfo: G0_2.c_2, reason: Int?) {
        this.first = oldInfo
        this.second = newInfo
        this.third = reason
    }
}
