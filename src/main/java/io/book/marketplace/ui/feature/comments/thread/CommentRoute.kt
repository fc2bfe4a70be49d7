/*
 * Holds the book, chapter and comment identifiers that locate one comment thread, as a Parcelable
 * value.
 */
package io.book.marketplace.ui.feature.comments.thread

import android.os.Parcelable
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each must be a type
 * it can write.
 */
@Parcelize
internal class CommentRoute(
    val bookId: BookId,
    val chapterId: ChapterId,
    val commentId: String,
) : Parcelable
