/*
 * Shares one executor across the app, created once on first access of the object.
 */
package app.tasks

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object CachedThreadPool {
    /**
     * With zero core threads and a SynchronousQueue that holds no tasks, each submit reuses an
     * idle thread or starts a new one. Idle threads end after 60 seconds.
     */
    @JvmField
    val executor =
        ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
        )
}
