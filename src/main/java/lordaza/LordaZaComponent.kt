/*
 * Bundles what a chapter preview renders: optional audio background info, chapter metadata and
 * styled chapter content, compared by value as a data class.
 */
package lordaza

import android.text.SpannableString
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.base.BaseComponent
import io.book.marketplace.ui.feature.reader.paywall.AudioBackgroundInfo

data class LordaZaComponent(
    val audioBackgroundInfo: AudioBackgroundInfo?,
    val chapterMetadata: ChapterMetadata,
    val chapterContent: SpannableString,
): BaseComponent()
