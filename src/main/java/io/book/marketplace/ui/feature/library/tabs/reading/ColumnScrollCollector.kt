/*
 * Turns each Boolean emitted by a flow into a library action and passes it to the actioner: true
 * sends Back and false sends Retry, once for every emitted value.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import io.book.marketplace.ui.feature.library.LibraryAction
import kotlinx.coroutines.flow.FlowCollector

internal class ColumnScrollCollector(
    private val libraryActioner: (LibraryAction) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        libraryActioner(
            if (value) {
                LibraryAction.Back
            } else {
                LibraryAction.Retry
            }
        )
    }
}
