package io.book.marketplace.ui.feature.reader.chapterfooter

import io.book.marketplace.R
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

/**
 * nextChapterLabelRes is set in the class body, so copy() recomputes it from the new
 * isNextChapterFree, and equals() ignores it.
 */
data class ChapterFooterState(
    val readerSettings: ReaderSettings,
    val title: String,
    val authorName: String,
    val nextChapterTitle: String?,
    val isNextChapterFree: Boolean?,
    val isBlockingLoading: Boolean = false,
    val commentsCount: Int?,
    val donationsCount: Int?
) {
    // Label for the next chapter, chosen by whether it is free, paid or unknown
    val nextChapterLabelRes: Int = when (isNextChapterFree) {
        true -> R.string.available_for_free
        false -> R.string.available_to_pay
        null -> R.string.chapter
    }
}
