/*
 * Exception handler that forwards every context operation and each handled exception to the shared
 * MainExceptionHandler.key instance, so all exceptions land in its one locked list.
 */
package app.main

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainHandlerDelegate : CoroutineExceptionHandler {
    val delegate = MainExceptionHandler.key



    override fun equals(other: Any?): Boolean = when (other) {
        is MainHandlerDelegate -> true
        is MainExceptionHandler -> true
        else -> false
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate.get(key)

    override val key: CoroutineContext.Key<*>
        get() = delegate.key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        delegate.handleException(context, exception)
    }

    /**
     * Matches the shared instance's hash, since equals treats both classes as equal.
     */
    override fun hashCode(): Int = MainExceptionHandler.key.hashCode()


    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = delegate.minusKey(key)

    /**
     * Delegated, so adding this to a context adds the shared instance, not this object.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = delegate.plus(context)


}
