package io.book.marketplace.data.feature.chapter.model

import J6.c_2

/**
 * Holds only the audio_url field, which is nullable.
 */
internal class ChapterAudioContentResponse(
    @c_2("audio_url")
    val content: String?,
)
