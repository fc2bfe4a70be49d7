/*
 * Turns each emitted number into an IndexAction carrying that value as an Int and sends it to the
 * actioner callback.
 */
package io.book.marketplace.ui.feature.bookdetails

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollActionCollector<T> (
    private val actioner: (BookDetailsAction) -> Unit
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val index = (value as Number).toInt()
        actioner.invoke(
            BookDetailsAction.IndexAction(index)
        )
    }
}
