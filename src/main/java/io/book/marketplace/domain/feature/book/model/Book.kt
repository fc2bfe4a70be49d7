/*
 * Declares the id, title and cover URL shared by book models; BookExtended implements it.
 */
package io.book.marketplace.domain.feature.book.model

import io.book.marketplace.domain.common.model.BookId

interface Book {

    val id: BookId

    val title: String

    val coverUrl: String
}
