/*
 * Lets a screen-state collector receive reader states by converting each one with toScreenState
 * before passing it on.
 */
package io.book.marketplace.ui.feature.reader

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(private val upstream: FlowCollector<ReaderUiState>) : FlowCollector<ReaderState> {
    override suspend fun emit(value: ReaderState) {
        upstream.emit(value.toScreenState())
    }
}
