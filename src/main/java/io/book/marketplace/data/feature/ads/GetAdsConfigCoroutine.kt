package io.book.marketplace.data.feature.ads

import io.book.marketplace.data.feature.ads.model.AdsConfigResponse
import io.book.marketplace.domain.feature.ads.model.AdsConfig
import kotlinx.coroutines.CancellationException
import result.Result

class GetAdsConfigCoroutine(
    private val repository: AdsRepository
) {

    /**
     * Calls "ads-getConfig" with no payload. Any call or mapping exception becomes Result.Failure
     * instead of being thrown.
     */
    suspend operator fun invoke(): Result<AdsConfig> = try {
        val configDto = repository.functions.callTyped("ads-getConfig", AdsConfigResponse::class.java, null)
        Result.Success(repository.adsConfigMapper.map(configDto))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Failure(e)
    }
}
