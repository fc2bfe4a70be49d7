/*
 * Coroutine exception handler that only records exceptions, appending each one to a companion list
 * under the shared lock. It compares equal to any MainExceptionHandler or MainHandlerDelegate.
 */
package app.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainExceptionHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key = key), CoroutineExceptionHandler {

    override fun equals(other: Any?): Boolean = when (other) {
        is MainExceptionHandler -> true
        is MainHandlerDelegate -> true
        else -> false
    }


    override fun handleException(context: CoroutineContext, exception: Throwable){
         // Keeps the exception in the pending list under the lock.
         synchronized(lock){
             pendingFuncExceptions.add(exception)
         }
    }
     companion object {
        val lock = Any()
        private val pendingFuncExceptions = mutableListOf<Throwable>()
        private val pendingEntries = mutableMapOf<Any, Any>()
        /**
         * The shared instance, registered under CoroutineExceptionHandler.Key, that every
         * MainHandlerDelegate forwards to.
         */
        val key = MainExceptionHandler(key = CoroutineExceptionHandler.Key)
     }
}
