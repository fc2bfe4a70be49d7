package io.book.marketplace.data.feature.gifts.model

import com.google.gson.annotations.SerializedName

/**
 * Модель подарка с ссылкой в соцсеть
 *
 * @param bonus награда
 * @param title название подарка
 * @param id идентификатор подарка
 * @param url ссылка
 */
class CommunityGiftResponse(
    @SerializedName("reward")
    val bonus: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
)
