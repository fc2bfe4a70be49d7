/*
 * Declares a single map contract from the network ChapterMetadataResponse to the domain
 * ChapterMetadata, with no implementation in this interface.
 */
package io.book.marketplace.data.feature.chapter.mapper

import io.book.marketplace.data.feature.chapter.model.ChapterMetadataResponse
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

interface ChapterMetadataMapper {
    fun map(from: ChapterMetadataResponse): ChapterMetadata
}
