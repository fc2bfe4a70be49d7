/*
 * Holds what the chapter pager renders; config, currentPage and pages may be null, but the pager
 * code dereferences pages with !!.
 */
package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.runtime.Immutable
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

@Immutable
data class ChapterFlipState(
    val readerSettings: ReaderSettings,
    val chapterTitle: String,
    val config: ChapterFlipConfigs.Config?,
    val currentPage: Int?,
    val pages: List<CharSequence>?
)
