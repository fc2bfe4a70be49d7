/*
 * Pairs a chapter id with an optional progress range; ChaptersContent passes it to each row to
 * work out that row's progress.
 */
package io.book.marketplace.ui.feature.chapters

import io.book.marketplace.domain.common.model.ChapterId

import percent.PercentRange

data class SelectedChapter(
    val id: ChapterId,
    val progress: PercentRange?,
)
