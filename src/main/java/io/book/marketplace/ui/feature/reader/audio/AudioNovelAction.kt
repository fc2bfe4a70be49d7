/*
 * User actions on the audio view: move to the next or previous chapter, or switch to the text
 * reader.
 */
package io.book.marketplace.ui.feature.reader.audio

sealed interface AudioNovelAction {
    object NextChapter : AudioNovelAction
    object PreviousChapter : AudioNovelAction
    object OpenReader : AudioNovelAction
}
