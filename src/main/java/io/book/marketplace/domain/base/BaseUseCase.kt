/*
 * Turns a subclass's suspend action into a Success or Failure result for the caller.
 */
package io.book.marketplace.domain.base

import kotlinx.coroutines.coroutineScope
import result.Result as UseCaseResult

abstract class BaseUseCase<Param, Result> {

    suspend fun execute(param: Param): UseCaseResult<Result> = coroutineScope {
        try {
            UseCaseResult.Success(action(param))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any Exception is printed, then returned as Failure instead of thrown.
            UseCaseResult.Failure(e)
        }
    }

    abstract suspend fun action(param: Param): Result
}
