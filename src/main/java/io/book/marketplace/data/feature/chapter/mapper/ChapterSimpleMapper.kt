/*
 * Declares one map contract turning the data-layer ChapterSimpleData into the domain ChapterSimple
 * model.
 */
package io.book.marketplace.data.feature.chapter.mapper

import io.book.marketplace.data.feature.chapter.model.ChapterSimpleData
import io.book.marketplace.domain.feature.chapter.model.ChapterSimple

interface ChapterSimpleMapper {
    fun map(from: ChapterSimpleData): ChapterSimple
}
