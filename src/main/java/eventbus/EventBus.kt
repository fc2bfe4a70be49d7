package eventbus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * An app-wide bus: whoever holds it emits into events, and each collector gets the values sent
 * while it collects.
 */
open class EventBus<T> {
    val events = MutableSharedFlow<T>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
