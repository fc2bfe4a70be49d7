/*
 * Holds one inbox entry as Gson reads it from JSON: the book, chapter and comment it concerns,
 * plus its count of unread replies.
 */
package io.book.marketplace.data.feature.inbox.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.feature.book.model.BookSimpleData
import io.book.marketplace.data.feature.chapter.model.ChapterSimpleData

class InboxItemResponse(
	@SerializedName("book") val book: BookSimpleData,
	@SerializedName("chapter") val chapter: ChapterSimpleData,
	@SerializedName("comment_id") val commentId: String,
	@SerializedName("unread_replies_count") val unreadRepliesCount: Int
)
