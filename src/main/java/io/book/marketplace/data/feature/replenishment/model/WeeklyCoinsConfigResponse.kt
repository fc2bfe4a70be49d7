/*
 * Gson model for a weekly coins configuration: sku and type, a bonus percent, old, total and
 * weekly coin counts, and three gift bonus values.
 */
package io.book.marketplace.data.feature.replenishment.model

import com.google.gson.annotations.SerializedName

/**
 * Only giftsDailyReadingBonus is declared nullable; the other eight fields are non-null Kotlin
 * types.
 */
class WeeklyCoinsConfigResponse(
    @SerializedName("sku")
    val sku: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("bonus_percent")
    val bonusPercent: Int,


    @SerializedName("coins_old")
    val coinsOld: Int,
    @SerializedName("coins_total")
    val coinsTotal: Int,
    @SerializedName("coins_weekly")
    val coinsWeekly: Int,

    @SerializedName("max_gifts_weekly_bonus")
    val maxGiftsWeeklyBonus: Int,
    @SerializedName("gifts_daily_checkin_bonus")
    val giftsDailyCheckinBonus: Int,
    @SerializedName("gifts_daily_reading_bonus")
    val giftsDailyReadingBonus: Int?,

) {


}
