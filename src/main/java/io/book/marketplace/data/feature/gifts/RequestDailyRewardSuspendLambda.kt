/*
 * Calls the userGifts-getReward remote function and reports only whether it succeeded, as a Result
 * of Unit.
 */
package io.book.marketplace.data.feature.gifts

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

private class RequestDailyRewardSuspendLambda(private val repository: GiftsRepositoryImpl) {
    suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        return try {
            repository.functions.callUnit(
                "userGifts-getReward", null
            )
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
