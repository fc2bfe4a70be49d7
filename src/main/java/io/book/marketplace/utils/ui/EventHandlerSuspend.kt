package io.book.marketplace.utils.ui

import androidx.compose.runtime.p1_2

class EventHandlerSuspend(
    private val onValue: (Any) -> Unit,
    private val stateDelegate: p1_2<Any?>,
) {
    suspend operator fun invoke() {
        val value = stateDelegate.value
        // A null state is skipped, so onValue never receives null.
        if (value != null) {
            onValue(value)
        }
    }
}
