/*
 * Holds one reader's display choices as an immutable value: background, font size, font and
 * control mode. The nested enums give the allowed choices. The derived flags let callers test the
 * background without comparing enums. The companion gives the font size bounds and a factory that
 * builds defaults around a chosen background.
 */
package io.book.marketplace.domain.feature.reader.settings.model

import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType

data class ReaderSettings(
    val background: Background,
    val fontSize: Int,
    val font: Font,
    val controlType: ControlType,
) {
    val isFirstBackground: Boolean
        get() = background == Background.FIRST

    val isSecondBackground: Boolean
        get() = background == Background.SECOND

    val isDarkBackground: Boolean
        get() = background == Background.DARK

    enum class Background {
        FIRST, SECOND, DARK
    }

    enum class ControlType {
        FLIP, SCROLL, AUDIO;

        /**
         * Only AUDIO maps to audio content. FLIP and SCROLL are both ways of paging through text,
         * so both map to TEXT.
         */
        fun toChapterContentType(): ChapterContentType = when (this) {
            AUDIO -> ChapterContentType.AUDIO
            FLIP, SCROLL -> ChapterContentType.TEXT
        }
    }

    enum class Font(val presentationName: String) {
        FIRST("Inter"),
        SECOND("Noto Serif"),
        THIRD("Roboto")
    }

    companion object {
        /**
         * These are the bounds for fontSize, but the constructor does not check them, so 14 to 26
         * holds only if callers clamp the value.
         */
        const val MIN_FONT_SIZE = 14
        const val MAX_FONT_SIZE = 26

        /**
         * The caller picks the background. Every other field gets a fixed default: size 18, which
         * sits inside 14 to 26, Font.FIRST and FLIP.
         */
        fun default(background: Background): ReaderSettings =
            ReaderSettings(
                background = background,
                fontSize = 18,
                font = Font.FIRST,
                controlType = ControlType.FLIP
            )
    }
}
