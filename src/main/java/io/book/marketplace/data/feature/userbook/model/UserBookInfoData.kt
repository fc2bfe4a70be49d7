/*
 * Holds a user's book state as mapped by Firestore, with nested types for the last-visited chapter
 * and for per-chapter purchase, visit and ad-goal values. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor, and @JvmField exposes public fields that
 * Firestore matches by their @PropertyName keys. Values arrive nullable or defaulted and are
 * turned into domain objects through UserBookInfoMapper.
 */
package io.book.marketplace.data.feature.userbook.model

import com.google.gson.annotations.SerializedName

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * id is the only var, so it can be assigned after the object is built.
 */
class UserBookInfoData(
    @JvmField
    @PropertyName("id")
    var id: String? = null,
    @JvmField
    @PropertyName("title")
    val title: String? = null,
    @JvmField
    @PropertyName("cover_url")
    val coverUrl: String? = null,
    @JvmField
    @SerializedName("status")
    @PropertyName("status")
    val status: String? = null,
    @JvmField
    @SerializedName("attributes")
    @PropertyName("attributes")
    val attributes: List<String>? = null,
    @JvmField
    @PropertyName("last_visited_chapter")
    val lastVisitedChapter: LastVisitedChapterData? = null,
    @JvmField
    @PropertyName("in_library")
    val inLibrary: Boolean = false,
    @JvmField
    @PropertyName("progress")
    val progress: Float = 0.0f,
    @JvmField
    @PropertyName("chapters")
    val chapters: List<UserChapterInfoData>? = emptyList(),
    @JvmField
    @PropertyName("last_seen")
    val lastSeen: Timestamp? = null
) {
    /**
     * content_type stays a raw string here; ContentTypeMapper later turns null into TEXT and
     * rejects unknown values.
     */
    class LastVisitedChapterData(
        @JvmField
        @PropertyName("id")
        val id: String? = null,
        @JvmField
        @PropertyName("progress")
        val progress: Float? = null,
        @JvmField
        @PropertyName("content_type")
        val contentType: String? = null
    )

    class UserChapterInfoData(
        @JvmField
        @PropertyName("id")
        val id: String? = null,
        @JvmField
        @PropertyName("is_purchased")
        val isPurchased: Boolean? = null,
        @JvmField
        @PropertyName("is_visited")
        val isVisited: Boolean? = null,
        @JvmField
        @PropertyName("ad_goal")
        val adGoal: Int? = null
    )
}
