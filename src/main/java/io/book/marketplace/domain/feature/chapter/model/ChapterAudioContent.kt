/*
 * Wraps an optional chapter audio URL and reports whether one is set.
 */
package io.book.marketplace.domain.feature.chapter.model

data class ChapterAudioContent(val audioUrl: String?) {
    val hasAudio: Boolean
        get() = audioUrl != null
}
