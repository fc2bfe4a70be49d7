/*
 * Describes a locked chapter's content and status, with optional ad-unlock progress.
 */
package io.book.marketplace.domain.feature.chapter.model

data class LockedChapter(
    val content : String,
    val status : ChapterStatus,
    val isAdLimitExceeded: Boolean,
    val adUnlock: AdUnlock?,
) {
    data class AdUnlock(val goal: Int, val remained: Int) {
        /**
         * goal minus remained; for example, goal 5 with 2 remained gives 3.
         */
        val watched: Int
            get() = goal - remained
    }
}
