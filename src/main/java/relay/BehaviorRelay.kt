package relay

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands a value from one screen to the ones listening: the paywall emits the unlocked chapter id
 * with tryEmit and the open reader collects it. One value is buffered, so tryEmit never fails while
 * a listener is busy; with no listener the value is dropped.
 */
open class BehaviorRelay<T> {
    val events = MutableSharedFlow<T>(extraBufferCapacity = 1)
}
