package io.book.marketplace.data.feature.chapter.model

import rb.b_2

/**
 * Chapter auto unlock timer api response.
 */

class ChapterAutoUnlockTimerResponse(
    /**
     * Chapter id.
     */
    @b_2("chapter_id")
    val chapterId: String,
    /**
     * Unlock time.
     */
    @b_2("unlock_at")
    val unlockAt: Long
)
