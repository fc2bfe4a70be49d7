/*
 * Reads the current state value on each invocation and passes it to onValue, skipping null values.
 */
package io.book.marketplace.utils.ui

import androidx.compose.runtime.State

class EventHandlerSuspend(
    private val onValue: (Any) -> Unit,
    private val stateDelegate: State<Any?>,
) {
    suspend operator fun invoke() {
        val value = stateDelegate.value
        if (value != null) {
            onValue(value)
        }
    }
}
