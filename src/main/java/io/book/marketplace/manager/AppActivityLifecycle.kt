/*
 * Observes a lifecycle owner and reports each lifecycle change twice: as the resulting state in a
 * state flow and as the raw event in a shared flow.
 */
package io.book.marketplace.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Emits each [Lifecycle.Event] and keeps the [Lifecycle.State] it leads to.
 */
class AppActivityLifecycle : LifecycleEventObserver {

    /**
     * Holds a State, not an Event; it stays null until the first event arrives.
     */
    val currentEvent: MutableStateFlow<Lifecycle.State?> = MutableStateFlow(null)
    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends or fails, but slow collectors
     * may miss older events and late subscribers get no replay.
     */
    val eventFlow: MutableSharedFlow<Lifecycle.Event> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // For example, ON_PAUSE stores STARTED here.
        currentEvent.value = event.targetState
        eventFlow.tryEmit(event)
    }
}
