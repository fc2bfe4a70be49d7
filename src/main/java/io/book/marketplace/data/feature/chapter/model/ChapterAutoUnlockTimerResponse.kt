package io.book.marketplace.data.feature.chapter.model

import com.google.gson.annotations.SerializedName

/**
 * Chapter auto unlock timer api response.
 */

class ChapterAutoUnlockTimerResponse(
    /**
     * Chapter id.
     */
    @SerializedName("chapter_id")
    val chapterId: String,
    /**
     * Unlock time.
     */
    @SerializedName("unlock_at")
    val unlockAt: Long
)
