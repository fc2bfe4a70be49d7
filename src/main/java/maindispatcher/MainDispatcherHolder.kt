/*
 * Hands out Dispatchers.Main, read afresh on each access, through a static getter that Java
 * callers can use.
 */
package maindispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The main dispatcher of CoroutineDispatchers. */
object MainDispatcherHolder {
    @JvmStatic
    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main
}
