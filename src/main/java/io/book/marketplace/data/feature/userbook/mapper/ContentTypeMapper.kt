/*
 * Converts a raw content-type string into ChapterContentType, throwing IllegalStateException for
 * anything other than "text", "audio" or null.
 */
package io.book.marketplace.data.feature.userbook.mapper

import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType

open class ContentTypeMapper {
    fun map(from: String?): ChapterContentType {
        return when (from) {
            "text" -> ChapterContentType.TEXT
            "audio" -> ChapterContentType.AUDIO
            // A missing content type is read as text.
            null -> ChapterContentType.TEXT
            else -> error("Unknown content type.")
        }
    }
}
