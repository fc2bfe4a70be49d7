package io.book.marketplace.data.feature.gifts.model

import w6.c_2

/**
 * Adds goal and current; the domain ratio is current divided by goal.
 */
class ProgressGiftResponse(
    @c_2("id") override val id: String,
    @c_2("reward") override val rewardCount: Int,
    @c_2("state") override val status: String,
    @c_2("goal") val goal: Int,
    @c_2("current") val current: Int
) : GiftResponse
