/*
 * Feeds chapter-changed bus events into the collector; collecting a shared flow never completes,
 * so this suspends until cancelled.
 */
package io.book.marketplace.ui.feature.reader

import kotlinx.coroutines.flow.asSharedFlow

suspend fun ReaderViewModel.observeExternalChapterChanging() {
    chapterChangedEventBus.events.asSharedFlow().collect(
        ExternalChapterChangeCollector(
            viewModel = this
        )
    )
}
