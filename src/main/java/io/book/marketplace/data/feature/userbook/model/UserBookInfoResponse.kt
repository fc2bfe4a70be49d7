/*
 * Gson model of a user's book as read from JSON, with nested last-visited and per-chapter types.
 * Unlike UserBookInfoData, it carries a discount, stores last_seen as a Long rather than a
 * Timestamp, and declares its fields without defaults, so it has no no-argument constructor.
 */
package io.book.marketplace.data.feature.userbook.model

import com.google.gson.annotations.SerializedName

import io.book.marketplace.data.common.model.DiscountResponse

class UserBookInfoResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("attributes")
    val attributes: List<String>,
    @SerializedName("last_visited_chapter")
    val lastVisitedChapter: LastVisitedChapterResponse?,
    @SerializedName("in_library")
    val inLibrary: Boolean,
    @SerializedName("progress")
    val progress: Float,
    @SerializedName("discount")
    val discount: DiscountResponse?,
    @SerializedName("chapters")
    val chapters: List<UserChapterInfoResponse>,
    @SerializedName("last_seen")
    val lastSeen: Long
) {
    /**
     * contentType is the one nullable field; ContentTypeMapper reads null as TEXT.
     */
    data class LastVisitedChapterResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("progress")
        val progress: Float,
        @SerializedName("content_type")
        val contentType: String?
    )

    /**
     * adGoal may be null, while the purchase and visit flags are non-null booleans.
     */
    data class UserChapterInfoResponse(
        @SerializedName("id")
        val id: String,
        @JvmField
        @SerializedName("is_purchased")
        val isPurchased: Boolean,
        @JvmField
        @SerializedName("is_visited")
        val isVisited: Boolean,
        @JvmField
        @SerializedName("ad_goal")
        val adGoal: Int?
    )
}
