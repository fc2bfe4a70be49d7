/*
 * Defines the two orders comments can be sorted in: hottest or newest.
 */
package io.book.marketplace.domain.feature.comments.model

enum class CommentOrder {
    HOTTEST,
    NEWEST,
    ;
}
