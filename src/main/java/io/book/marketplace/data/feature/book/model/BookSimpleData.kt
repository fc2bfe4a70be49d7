package io.book.marketplace.data.feature.book.model

import J6.c_2

class BookSimpleData(
    @c_2("id")
    val id: String? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("cover_url")
    val coverUrl: String? = null
)
