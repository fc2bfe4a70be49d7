package io.book.marketplace.domain.feature.system

import kotlinx.coroutines.flow.Y_2

interface TextSizeRepository {

    fun observeTextSize(): Y_2<TextSize>
    /**
     * Text size is limited to these two constants.
     */
    enum class TextSize { SMALL, LARGE }
    fun setTextSize(textSize: TextSize)
}
