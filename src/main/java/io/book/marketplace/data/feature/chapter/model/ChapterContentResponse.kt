package io.book.marketplace.data.feature.chapter.model

import J6.c_2

/**
 * ChapterContentMapper passes content through ContentCipher.decrypt before building
 * ChapterContent.
 */
internal class ChapterContentResponse(
    @c_2("content")
    val content: String,
    @c_2("status")
    val status: String,
    @c_2("review_action")
    val reviewAction: String,
)
