package io.book.marketplace.data.feature.chapter.model

import J6.c_2

internal class LockedChapterResponse(
    @c_2("content")
    val content: String,
    @c_2("status")
    val status: String,
    @c_2("full_unlock")
    val fullUnlock: FullUnlockResponse?,
) {
    /**
     * goal and initialGoal are both nullable. LockedChapterMapper creates an AdUnlock only when
     * both are set.
     */
    class FullUnlockResponse(
        @c_2("goal")
        val goal: Int?,
        @c_2("initial_goal")
        val initialGoal: Int?,
        @c_2("is_limit_exceeded")
        val isLimitExceeded: Boolean,
    )
}
