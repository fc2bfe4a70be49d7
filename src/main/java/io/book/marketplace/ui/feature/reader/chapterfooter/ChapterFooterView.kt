/*
 * Contract for the chapter footer UI: it exposes ChapterFooterState and accepts
 * ChapterFooterAction values through handleAction.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import io.book.marketplace.ui.base.Component
import io.book.marketplace.ui.base.StateProvider

interface ChapterFooterView : Component, StateProvider<ChapterFooterState> {
    fun handleAction(action: ChapterFooterAction)
}
