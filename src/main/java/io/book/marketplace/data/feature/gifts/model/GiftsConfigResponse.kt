package io.book.marketplace.data.feature.gifts.model

import com.google.gson.annotations.SerializedName

/**
 * Модель ответа с данными о конфигурации раздела "Подарки"
 *
 * @param dailyReward          информация по ежедневным подаркам
 * @param resetAt              время сброса
 * @param dailyReadingGifts    подарки за чтение
 * @param communityGifts подарки со ссылками в сообщество
 */
class GiftsConfigResponse(
    @SerializedName("daily_reward")
    val dailyReward: DailyRewardResponse,
    @SerializedName("reset_at")
    val resetAt: Long,
    @SerializedName("daily_reading_gifts")
    val dailyReadingGifts: List<DailyReadingGiftResponse>,
    @SerializedName("community")
    val communityGifts: List<CommunityGiftResponse>,
) {

    /**
     * Модель информации по ежедневным подаркам
     *
     * @param consecutiveDays       количество дней подряд
     * @param isDailyBonusAvailable доступность бонуса
     * @param bonuses               награды
     */
    class DailyRewardResponse(
        @SerializedName("consecutive_days")
        val consecutiveDays: Int,
        @SerializedName("is_available")
        val isDailyBonusAvailable: Boolean,
        @SerializedName("bonuses")
        val bonuses: List<Int>,
    )

    /**
     * Модель ежедневного подарка за чтение
     *
     * @param id идентификатор подарка
     * @param coins количество монет
     * @param minutes количество минут
     * @param current прогресс выполенения
     */
    class DailyReadingGiftResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("coins")
        val coins: Int,
        @SerializedName("minutes")
        val minutes: Int,
        @SerializedName("current")
        val current: Int,
        @SerializedName("state")
        val state: String,
        @SerializedName("is_doubled")
        val isDoubled: Boolean,
    )
}
