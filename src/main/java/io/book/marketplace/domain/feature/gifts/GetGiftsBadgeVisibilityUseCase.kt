/*
 * Decides whether the gifts badge shows: true if the gifts config has a completed gift or the
 * levels config has a completed level gift.
 */
package io.book.marketplace.domain.feature.gifts

import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.NoParam

public class GetGiftsBadgeVisibilityUseCase(
    private val giftsRepository: GiftsRepository,
) : KindedUseCase<NoParam, Boolean>(0) {

    public override suspend fun invokeWithoutParam(): Boolean {
        val hasCompletedGift = giftsRepository.getGiftsConfig().getOrThrow().hasCompletedGift
        // A null levels config counts as false. If either call fails, getOrThrow throws, so the
        // method never returns false for a failure.
        val hasCompletedLevelGift = giftsRepository.getLevelsConfig().getOrThrow()?.hasCompletedGiftLevel == true
        return hasCompletedGift || hasCompletedLevelGift
    }
}
