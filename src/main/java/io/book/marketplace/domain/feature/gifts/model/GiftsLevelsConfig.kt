/*
 * Pairs the current level with locked ones; the completion flag reflects only the current level.
 */
package io.book.marketplace.domain.feature.gifts.model

data class GiftsLevelsConfig(
    val currentLevel: CurrentLevel,
    val lockedLevels: List<LockedLevel>
) {
    val hasCompletedGiftLevel: Boolean get() = currentLevel.isCompleted
}
