/*
 * Pairs a chapter's metadata with its unlock status and visited flag; id reads straight from
 * metadata.
 */
package io.book.marketplace.domain.feature.chapter.model

import io.book.marketplace.domain.common.model.ChapterId

data class Chapter(val metadata: ChapterMetadata, val status: ChapterStatus, val isVisited: Boolean) {
    val id: ChapterId
        get() = metadata.id
}
