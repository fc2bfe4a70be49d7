/*
 * Wraps a use case call in a cold flow of Loadable states for the UI to collect; every new
 * collection runs the use case again.
 */
package io.book.marketplace.ui.common

import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.base.BaseUseCase
import kotlinx.coroutines.flow.flow
import result.failureError
import result.isSuccess
import result.successValue

class UseCaseExecutor(val uiErrorMapper: UiErrorMapper) {

    // Emits Loading, then the use case's outcome as Success or Error.
    fun <Param, Result> executeAsFlow(useCase: BaseUseCase<Param, Result>, param: Param) = flow {
        emit(Loadable.Loading)
        // Only starts after Loading has been emitted to the collector.
        val result = useCase.execute(param)
        emit(if (result.isSuccess()) Loadable.Success(result.successValue()) else Loadable.Error(result.failureError()))
    }
}
