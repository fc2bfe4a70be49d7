/*
 * Pairs a Media3 item with the loading state of its chapter, as AudioBookManager publishes it on
 * its flow.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import androidx.media3.common.MediaItem

data class ChapterMediaItem(
    val mediaItem: MediaItem,
    val state: ChapterMediaState
) {
    enum class ChapterMediaState {
        LOADING,
        READY,
        USER_INTERACTION_REQUIRED,
        NO_AUDIO,
        ERROR,
    }
}
