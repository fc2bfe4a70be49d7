/*
 * Data class holding a chapter's unlockAt value plus a flag marking whether that unlock time was
 * decreased.
 */
package io.book.marketplace.domain.feature.chapter.model

import io.book.marketplace.domain.common.model.ChapterId

data class ChapterAutoUnlockTimer(
    val chapterId: ChapterId,
    val unlockAt: Long,
    val unlockTimeDecreased: Boolean
)
