package io.book.marketplace.data.feature.chapter.model

import J6.c_2

/**
 * Every field is non-nullable. fromChapter and toChapter are plain Ints and are not checked here.
 */
internal class ChaptersUnlockOptionResponse(
    @c_2("id")
    val id: String,
    @c_2("coins")
    val coins: Int,
    @c_2("chapters")
    val chapters: Int,
    @c_2("discount")
    val discount: Int,
    @c_2("price")
    val price: Int,
    @c_2("from_chapter")
    val fromChapter: Int,
    @c_2("to_chapter")
    val toChapter: Int,
)
