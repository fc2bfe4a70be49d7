/*
 * Writes each emitted number, converted to Float, into the shared lifting state, so composables
 * reading it update with every value.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class LiftingStateCollector<T>(
    private val lifting: MutableState<Float>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val scale = (value as Number).toFloat()
        lifting.value = scale
    }
}
