/*
 * Immutable snapshot of what the scroll reader renders: settings, title, start position and
 * paragraphs.
 */
package io.book.marketplace.ui.feature.reader.scroll

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

data class ChapterScrollState(
    val readerSettings: ReaderSettings,
    val chapterTitle: String,
    val initialParagraph: Int,
    val paragraphs: List<Paragraph>
)
