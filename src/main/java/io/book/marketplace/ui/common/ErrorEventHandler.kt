package io.book.marketplace.ui.common

import io.book.marketplace.ui.common.error.UiError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Event-driven error presenter with auto-hide behavior.
 *
 * Uses two channels for coordination:
 * - [errorChannel]: Buffers up to two pending errors (drops oldest)
 * - [signalChannel]: Hides the current error before the timer expires
 *
 * The [errors] flow:
 * 1. Emits null immediately (initial state)
 * 2. Waits for an error from [errorChannel]
 * 3. Shows that error
 * 4. Starts 5-second auto-hide timer
 * 5. Waits until the timer expires or a signal arrives
 * 6. Hides error (emits null)
 * 7. Loops back to wait for next error
 */
class ErrorEventHandler {

    // Create the channel with capacity 2
    val errorChannel = Channel<UiError>(capacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Rendezvous: a send waits until the errors flow is waiting for a signal. A signal sent while
     * no error is shown waits and then hides the next error at once.
     */
    val signalChannel = Channel<Unit>(capacity = Channel.RENDEZVOUS) // Used to end the wait early

    val errors: Flow<UiError?> = flow {
        // Start with null (hidden)
        emit(null)

        // While an error is shown, new errors wait in the buffer. A third one drops the oldest.
        errorChannel.receiveAsFlow().collect { newError ->
            emit(newError) // Show error

            // Wait for a signal OR 5 seconds
            val hideTimer = flow { delay(5000); emit(Unit) }
            // first() ends the wait at the earlier of timer or signal and cancels the other.
            merge(hideTimer, signalChannel.receiveAsFlow()).first()

            emit(null) // Hide after waiting
        }
    }
}
