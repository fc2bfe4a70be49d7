package io.book.marketplace.data.feature.chapter.model

import J6.c_2
import io.book.marketplace.data.common.model.DiscountResponse

/**
 * originalPrice is filled from the price field. Only discount and audioUrl are nullable.
 */
internal class ChapterMetadataResponse(
    @c_2("id")
    val id: String,
    @c_2("price")
    val originalPrice: Int,
    @c_2("discount")
    val discount: DiscountResponse?,
    @c_2("title")
    val title: String,
    @c_2("words_count")
    val wordsCount: Int,
    @c_2("audio_url")
    val audioUrl: String?,
)
