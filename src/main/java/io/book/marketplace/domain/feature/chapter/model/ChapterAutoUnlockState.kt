/*
 * Sealed set of auto-unlock states; a `when` over it can be exhaustive, and only InProgress
 * carries data, its unlockAt value.
 */
package io.book.marketplace.domain.feature.chapter.model

sealed interface ChapterAutoUnlockState {
    object NotStarted : ChapterAutoUnlockState
    object Unlocked : ChapterAutoUnlockState
    object Unavailable : ChapterAutoUnlockState
    data class InProgress(val unlockAt: Long) : ChapterAutoUnlockState
}
