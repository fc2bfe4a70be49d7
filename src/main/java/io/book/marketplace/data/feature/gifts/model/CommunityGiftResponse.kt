package io.book.marketplace.data.feature.gifts.model

import J6.c_2

/**
 * Модель подарка с ссылкой в соцсеть
 *
 * @param bonus награда
 * @param title название подарка
 * @param id идентификатор подарка
 * @param url ссылка
 */
class CommunityGiftResponse(
    @c_2("reward")
    val bonus: Int,
    @c_2("title")
    val title: String,
    @c_2("id")
    val id: String,
    @c_2("url")
    val url: String,
)
