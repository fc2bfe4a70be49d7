/*
 * Presenter contract for paged chapter reading: publishes chapter flip state and accepts page
 * actions.
 */
package io.book.marketplace.ui.feature.reader.flip

import io.book.marketplace.ui.base.StateProvider
import io.book.marketplace.ui.feature.reader.ReaderComponent

interface FlipPresenter: ReaderComponent, StateProvider<ChapterFlipState> {
    fun dispatch(action: PageAction)
}
