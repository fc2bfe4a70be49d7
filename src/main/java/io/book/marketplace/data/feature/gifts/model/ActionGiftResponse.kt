package io.book.marketplace.data.feature.gifts.model

import w6.c_2

/**
 * Carries no progress fields, so only id, reward and state exist.
 */
class ActionGiftResponse(
    @c_2("id") override val id: String,
    @c_2("reward") override val rewardCount: Int,
    @c_2("state") override val status: String
) : GiftResponse
