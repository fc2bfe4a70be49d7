/*
 * Models reader content as loaded with a component, still loading, or failed.
 */
package io.book.marketplace.ui.feature.reader

sealed interface ContentState {
    data class Content(
        val chapterComponent: ReaderComponent
    ) : ContentState

    object Loading : ContentState

    object Error : ContentState
}
