package io.book.marketplace.data.feature.gifts.model

import J6.c_2

/**
 * Модель ответа с данными о конфигурации раздела "Подарки"
 *
 * @param dailyReward          информация по ежедневным подаркам
 * @param resetAt              время сброса
 * @param dailyReadingGifts    подарки за чтение
 * @param communityGifts подарки со ссылками в сообщество
 */
class GiftsConfigResponse(
    @c_2("daily_reward")
    val dailyReward: DailyRewardResponse,
    @c_2("reset_at")
    val resetAt: Long,
    @c_2("daily_reading_gifts")
    val dailyReadingGifts: List<DailyReadingGiftResponse>,
    @c_2("community")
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
        @c_2("consecutive_days")
        val consecutiveDays: Int,
        @c_2("is_available")
        val isDailyBonusAvailable: Boolean,
        @c_2("bonuses")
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
        @c_2("id")
        val id: String,
        @c_2("coins")
        val coins: Int,
        @c_2("minutes")
        val minutes: Int,
        @c_2("current")
        val current: Int,
        @c_2("state")
        val state: String,
        @c_2("is_doubled")
        val isDoubled: Boolean,
    )
}
