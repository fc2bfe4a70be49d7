/*
 * Minimal chapter reference that holds only its id and title.
 */
package io.book.marketplace.domain.feature.chapter.model

import io.book.marketplace.domain.common.model.ChapterId

data class ChapterSimple(
    val id: ChapterId,
    val title: String
)
