/*
 * Filters items on their way to another collector. Items in READY, NO_AUDIO or
 * USER_INTERACTION_REQUIRED state pass through unchanged. LOADING and ERROR items are dropped
 * silently, so the wrapped collector sees only chapters it can play or must act on.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import kotlinx.coroutines.flow.FlowCollector

class MediaItemFilterCollector(
    private val upstream: FlowCollector<ChapterMediaItem>,
    private val service: PlaybackService
) : FlowCollector<ChapterMediaItem> {

    override suspend fun emit(value: ChapterMediaItem) {
        when (value.state) {
            ChapterMediaItem.ChapterMediaState.READY -> upstream.emit(value)
            ChapterMediaItem.ChapterMediaState.NO_AUDIO -> upstream.emit(value)
            ChapterMediaItem.ChapterMediaState.USER_INTERACTION_REQUIRED -> upstream.emit(value)
            else -> Unit
        }
    }
}
