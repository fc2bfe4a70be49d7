package io.book.marketplace.ui.common

import io.book.marketplace.domain.base.FlowUseCase
import io.book.marketplace.domain.base.NoParam
import kotlinx.coroutines.flow.first
import io.book.marketplace.ui.common.error.UiErrorMapper
import result.Result

class SafeUseCaseExecutor(val uiErrorMapper: UiErrorMapper) {
    // Takes the use case's first emitted value; any exception becomes a failed result.
    suspend fun <T, P : NoParam> execute(useCase: FlowUseCase<P, T>, param: P): Result<T> {
        return try {
            // Only the first emission is awaited; an empty flow throws, which also becomes a
            // Failure.
            Result.Success(useCase.flow(param).first())
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
