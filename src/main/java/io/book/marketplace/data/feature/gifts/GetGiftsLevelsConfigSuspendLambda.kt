/*
 * Fetches the gift levels configuration through the repository's remote function call, maps the
 * typed response to the domain config, and returns it as a Result.
 */
package io.book.marketplace.data.feature.gifts

import io.book.marketplace.data.feature.gifts.model.GiftsLevelsResponse
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

private class GetGiftsLevelsConfigSuspendLambda(private val repository: GiftsRepositoryImpl) {
    suspend fun invoke(scope: CoroutineScope): Result<GiftsLevelsConfig> {
        return try {
            val response = repository.functions.callTyped(
                "userGifts-getLevels", GiftsLevelsResponse::class.java, null
            )
            Result.success(repository.giftsLevelsMapper.map(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
