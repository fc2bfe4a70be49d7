/*
 * Turns each MediaSource into a lowercase string code; the when is exhaustive, so a new enum
 * constant will not compile until it gets a code here.
 */
package io.book.marketplace.data.feature.onboarding.mapper

import io.book.marketplace.domain.feature.onboarding.model.MediaSource

open class MediaSourceMapper {
    fun map(from: MediaSource): String = when (from) {
        MediaSource.FACEBOOK -> "facebook"
        MediaSource.INTERNET -> "internet"
        MediaSource.TIKTOK -> "tiktok"
        MediaSource.INSTAGRAM -> "instagram"
        MediaSource.FRIENDS -> "friends"
        MediaSource.OTHER -> "other"
    }
}
