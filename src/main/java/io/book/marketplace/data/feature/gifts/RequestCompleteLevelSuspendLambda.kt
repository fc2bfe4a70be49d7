/*
 * Calls the userGifts-completeLevel remote function, which returns nothing, so success is a Result
 * of Unit and any non-cancellation error becomes a failed Result.
 */
package io.book.marketplace.data.feature.gifts

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

private class RequestCompleteLevelSuspendLambda(private val repository: GiftsRepositoryImpl) {
    suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        return try {
            repository.functions.callUnit(
                "userGifts-completeLevel", null
            )
            // Reached only if callUnit returned without throwing.
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
