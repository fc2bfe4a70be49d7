/*
 * Exposes the repository's gifts config lookup as a suspending call that returns a Result.
 */
package io.book.marketplace.data.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.GiftsConfig

internal suspend fun GiftsRepositoryImpl.fetchGiftsConfigCoroutine(): Result<GiftsConfig> = getGiftsConfig()
