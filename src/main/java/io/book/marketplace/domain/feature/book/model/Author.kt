/*
 * Holds an author's id, display name and a nullable avatar URL.
 */
package io.book.marketplace.domain.feature.book.model

data class Author(
    val id: String,
    val avatarUrl: String?,
    val name: String
)
