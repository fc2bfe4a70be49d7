package io.book.marketplace.ui.common

import io.book.marketplace.ui.common.error.UiError
import kotlinx.coroutines.flow.FlowCollector

// Maps a failure of the observed flow to a UiError and passes it to onError.
internal class ObserveErrorHandler<T>(
    private val executor: SafeUseCaseExecutor,
    private val onError: suspend (UiError) -> Unit,
) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<T>,
        cause: Throwable,
    ) {
        // The cause is not rethrown; onError receives only the mapped UiError.
        val uiError = executor.uiErrorMapper.map(cause)
        onError(uiError)
    }
}
