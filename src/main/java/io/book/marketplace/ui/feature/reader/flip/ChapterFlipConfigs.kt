/*
 * Bundles the values that size a paged chapter: screen density, title header height, reader
 * settings and the width and height of one page.
 */
package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

object ChapterFlipConfigs {

    /**
     * headerHeight defaults to ChapterHeaderHeight, the same height ChapterPageContent gives the
     * chapter title on page 0.
     */
    data class Config(
        /**
         * 此屏幕的当前密度。
         */
        val density: Density,

        val headerHeight: Dp = ChapterHeaderHeight,

        val readerSettings: ReaderSettings,

        val pageWidth: Dp,
        val pageHeight: Dp,
        ) {

    }

}
