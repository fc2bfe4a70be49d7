/*
 * Treats a comment as a gift whenever its iconUrl is non-null.
 */
@file:JvmName("CommentContentKt")

package io.book.marketplace.domain.feature.comments.model

val CommentContent.isGift: Boolean
    get() = iconUrl != null
