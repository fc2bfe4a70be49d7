/*
 * Holds an author's profile as one immutable value: the identity fields from BaseProfileInfo, plus
 * book and view counts, a score, an optional description and the author's books.
 */
package io.book.marketplace.domain.feature.profile.model

import io.book.marketplace.domain.common.model.BaseProfileInfo
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.book.model.BookExtended

data class AuthorProfile(
    override val id: UserId,
    override val name: String,
    override val avatarUrl: String?,
    val booksCount: Long,
    val viewsCount: Long,
    val score: Float,
    val description: String?,
    val books: List<BookExtended>
) : BaseProfileInfo
