/*
 * Abstract dispatcher base whose a method hands time, block and context unchanged to O_2.a.a.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.H0_2
import kotlinx.coroutines.O_2
import kotlinx.coroutines.S_2
import kotlinx.coroutines.d0_2

abstract class DelayingDispatcher : H0_2(), S_2 {
    override fun a(time: Long, block: Runnable, context: CoroutineContext): d0_2 = O_2.a.a(time, block, context)
}
