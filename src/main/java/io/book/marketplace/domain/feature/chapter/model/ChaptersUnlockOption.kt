/*
 * A plain class rather than a data class, so instances compare by reference identity.
 */
package io.book.marketplace.domain.feature.chapter.model

class ChaptersUnlockOption (
    val id: String,
    val coins: Int,
    val chapters: Int,
    val discount: Int,
    val price: Int,
    val fromChapter: Int,
    val toChapter: Int
)
