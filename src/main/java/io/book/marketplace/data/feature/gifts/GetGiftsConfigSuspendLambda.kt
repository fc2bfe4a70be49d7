/*
 * Fetches the gifts configuration through the repository's remote function client and maps it to
 * the domain model, wrapping any failure in a Result.
 */
package io.book.marketplace.data.feature.gifts

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse
import io.book.marketplace.domain.feature.gifts.model.GiftsConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

private class GetGiftsConfigSuspendLambda(private val repository: GiftsRepositoryImpl) {
    suspend fun invoke(scope: CoroutineScope): Result<GiftsConfig> {
        return try {
            val response = repository.functions.callTyped(
                "userGifts-getConfig", GiftsConfigResponse::class.java, null
            )
            Result.success(repository.giftsConfigMapper.map(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
