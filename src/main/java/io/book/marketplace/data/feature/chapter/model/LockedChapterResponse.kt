/*
 * Gson model for a locked chapter; content and status are required strings, while full_unlock is
 * an optional block that LockedChapterMapper reads for the ad limit flag and the AdUnlock values.
 */
package io.book.marketplace.data.feature.chapter.model

import com.google.gson.annotations.SerializedName

class LockedChapterResponse(
    @SerializedName("content")
    val content: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("full_unlock")
    val fullUnlock: FullUnlockResponse?,
) {
    /**
     * goal and initial_goal may each be null, and if either is missing LockedChapterMapper builds
     * no AdUnlock.
     */
    class FullUnlockResponse(
        @SerializedName("goal")
        val goal: Int?,
        @SerializedName("initial_goal")
        val initialGoal: Int?,
        @SerializedName("is_limit_exceeded")
        val isLimitExceeded: Boolean,
    )
}
