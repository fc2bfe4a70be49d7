// DefaultDelay is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import lazyinit.LazyFactory
import lazyinit.LazyValue

/**
 * Forwards every dispatch and delay call to the dispatcher that resolveMain picks at call time.
 */
@OptIn(InternalCoroutinesApi::class)
internal class MainDispatcher internal constructor(
    factory: TagClickLambda
) : MainCoroutineDispatcher(), Delay {
    /**
     * Fallback read only when reader holds no value; its value must be a CoroutineDispatcher or
     * resolveMain throws ClassCastException.
     */
    val mainDelegate: LazyValue = LazyFactory.create(factory)
    val reader = ReaderState<CoroutineDispatcher>()


    /**
     * When the resolved dispatcher is not a MainCoroutineDispatcher, this dispatcher itself is
     * returned, so callers still go through resolveMain.
     */
    override val immediate: MainCoroutineDispatcher
        get() = (resolveMain() as? MainCoroutineDispatcher)?.immediate ?: this

    /**
     * Runs on every dispatch, so each call records a read in reader before choosing a dispatcher.
     */
    fun resolveMain(): CoroutineDispatcher = when (val main = reader.read<CoroutineDispatcher>()) {
        null -> mainDelegate.value as CoroutineDispatcher
        else -> main
    }

    // Records each read so that a concurrent write can be reported.
    class ReaderState<T: Any> {
        @Volatile
        private var reader: Any? = null
        private val readers = AtomicInteger(0)
        @Volatile
        private var writer: Any? = null
        @Volatile
        private var exceptionWhenReading: Any? = null
        @Volatile
        private var _value: T? = null

        fun <V: T> read(): V? {
            // Captures the stack of this read, kept in reader as the latest reading location.
            val currentReader = Throwable("reader location")

            reader = currentReader
            // The counter stays above zero from here until the value is read, marking a read in
            // progress.
            readers.incrementAndGet()
            val currentWriter = writer as Throwable?
            if(currentWriter != null)
                // Stored, not thrown: the read still returns the value, and the writer's stack
                // becomes the cause.
                exceptionWhenReading = IllegalStateException(
                    "Dispatchers.Main is used concurrently with setting it",
                    currentWriter
                )

            val result = _value
            readers.decrementAndGet()
            // V is erased, so this cast checks nothing at runtime and the stored value passes
            // through as is.
            return result as? V
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        resolveMain().dispatch(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = resolveMain().isDispatchNeeded(context)

    /**
     * Uses the resolved dispatcher's own timeouts when it implements Delay, otherwise
     * DefaultDelay.
     */
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle = resolveMain().let { dispatcher ->
        if(dispatcher is Delay) dispatcher
        else DefaultDelay
    }.invokeOnTimeout(timeMillis, block, context)

    /**
     * Same choice as invokeOnTimeout; for example, a resolved dispatcher without Delay has
     * delay(100) scheduled by DefaultDelay.
     */
    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) {
        resolveMain().let { dispatcher ->
            if(dispatcher is Delay) dispatcher
            else DefaultDelay
        }.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        resolveMain().dispatchYield(context, block)
    }
}
