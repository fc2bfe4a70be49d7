package coroutinejobs

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** The coroutine module: the job of the application scope. */
class DispatcherProvider {
    companion object {
        /** A supervisor, so one failing child does not cancel the application scope. */
        @JvmStatic
        fun job(): CompletableJob = SupervisorJob()
    }
}
