/*
 * Converts the server's chapter status string to ChapterStatus by exact, case-sensitive match; any
 * other string, such as "Valid", makes error throw IllegalStateException.
 */
package io.book.marketplace.data.feature.chapter.mapper

import io.book.marketplace.domain.feature.chapter.model.ChapterStatus

open class ChapterContentStatusMapper {
    fun map(from: String): ChapterStatus = when (from) {
        "auto_unlock" -> ChapterStatus.AUTO_UNLOCKED
        "purchase_to_unlock" -> ChapterStatus.PAY_REQUIRED
        "valid" -> ChapterStatus.AVAILABLE
        else -> error("Unknown chapter status.")
    }
}
