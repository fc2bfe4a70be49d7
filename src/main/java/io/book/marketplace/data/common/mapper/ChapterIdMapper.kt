/*
 * Converts between ChapterId and its raw string value, in both directions.
 */
package io.book.marketplace.data.common.mapper

import io.book.marketplace.domain.common.model.ChapterId

open class ChapterIdMapper {

    fun map(id: ChapterId): String {
        return id.value
    }

    fun map(id: String): ChapterId {
        return ChapterId(value = id)
    }
}
