/*
 * Creates Handlers for a Looper, taking the asynchronous kind when the platform allows and falling
 * back to a plain Handler otherwise. Loading the object tries once to build a main-looper
 * LooperDispatcher, and any failure is swallowed.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerFactory {
    @JvmField
    val status: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // The main-looper dispatcher is built here but not kept.
        val dispatcher: DelayingDispatcher? = runCatching { LooperDispatcher(createHandler(Looper.getMainLooper())) }
            .getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // Prefers an asynchronous handler, reached through reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and later, reflection errors are not caught here and reach the caller.
            val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
            return handler as Handler
        }
        val declaredConstructor: Constructor<Handler>
        try {
            declaredConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType,
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // Errors thrown by newInstance itself are not caught.
        return declaredConstructor.newInstance(looper, null, true)
    }
}
