package io.book.marketplace.data.feature.userbook.model

import J6.c_2

import io.book.marketplace.data.common.model.DiscountResponse

/**
 * Unlike UserBookInfoData, most fields here are non-null. lastSeen is a Long instead of a
 * Timestamp, and discount appears only here.
 */
class UserBookInfoResponse(
    @c_2("id")
    val id: String,
    @c_2("title")
    val title: String,
    @c_2("cover_url")
    val coverUrl: String,
    @c_2("status")
    val status: String,
    @c_2("attributes")
    val attributes: List<String>,
    @c_2("last_visited_chapter")
    val lastVisitedChapter: LastVisitedChapterResponse?,
    @c_2("in_library")
    val inLibrary: Boolean,
    @c_2("progress")
    val progress: Float,
    @c_2("discount")
    val discount: DiscountResponse?,
    @c_2("chapters")
    val chapters: List<UserChapterInfoResponse>,
    @c_2("last_seen")
    val lastSeen: Long
) {
    data class LastVisitedChapterResponse(
        @c_2("id")
        val id: String,
        @c_2("progress")
        val progress: Float,
        @c_2("content_type")
        val contentType: String?
    )

    /**
     * adGoal stays nullable, unlike the two flags, so a chapter without a goal can still be
     * represented.
     */
    data class UserChapterInfoResponse(
        @c_2("id")
        val id: String,
        @JvmField
        @c_2("is_purchased")
        val isPurchased: Boolean,
        @JvmField
        @c_2("is_visited")
        val isVisited: Boolean,
        @JvmField
        @c_2("ad_goal")
        val adGoal: Int?
    )
}
