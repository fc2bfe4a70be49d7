/*
 * Converts the review action string to ChapterContent.ReviewAction by exact match on "create",
 * "edit" or "skip"; any other value throws IllegalStateException through error.
 */
package io.book.marketplace.data.feature.chapter.mapper

import io.book.marketplace.domain.feature.chapter.model.ChapterContent

open class ChapterReviewActionMapper {
    fun map(from: String): ChapterContent.ReviewAction = when (from) {
        "create" -> ChapterContent.ReviewAction.CREATE
        "edit" -> ChapterContent.ReviewAction.EDIT
        "skip" -> ChapterContent.ReviewAction.SKIP
        else -> error("Unknown review status.")
    }
}
