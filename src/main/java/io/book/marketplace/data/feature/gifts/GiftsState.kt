package io.book.marketplace.data.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.GiftsConfig
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig

/**
 * What observeGifts holds once loaded: the gifts config with the levels config (null when the
 * backend has no levels).
 */
typealias GiftsState = Pair<GiftsConfig, GiftsLevelsConfig?>
