/*
 * Exposes the repository's levels config lookup as a suspending Result, whose value may be null.
 */
package io.book.marketplace.data.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig

internal suspend fun GiftsRepositoryImpl.fetchGiftsLevelsConfigCoroutine(): Result<GiftsLevelsConfig?> = getLevelsConfig()
