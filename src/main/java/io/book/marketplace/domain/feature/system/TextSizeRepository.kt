/*
 * Contract for observing and changing the chosen text size; the observed value may be null.
 */
package io.book.marketplace.domain.feature.system

import kotlinx.coroutines.flow.StateFlow

interface TextSizeRepository {

    fun observeTextSize(): StateFlow<TextSize?>
    enum class TextSize { SMALL, LARGE }
    fun setTextSize(textSize: TextSize)
}
