/*
 * Builds a sample GiftsConfig that mixes fixed thresholds with random values. The other sample
 * objects compute their values once, but createGiftsConfig draws fresh random values and new ids
 * on each call. The four daily reading gifts step through states according to the minutes read
 * compared with the minutes required.
 */
package app.sample

import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import io.book.marketplace.domain.feature.gifts.model.DailyCheckinGiftConfig
import io.book.marketplace.domain.feature.gifts.model.DailyReadingGift
import io.book.marketplace.domain.feature.gifts.model.GiftStatus
import io.book.marketplace.domain.feature.gifts.model.GiftsConfig
import kotlin.random.Random

/**
 * Sample gifts
 */
internal object SampleGifts {

    /**
     * The reading gifts run 15 of 15 minutes as RECEIVED, 30 of 30 as COMPLETED, and 40 of 45 and
     * 40 of 60 as IN_PROGRESS, all marked available.
     */
    fun createGiftsConfig(): GiftsConfig {
        // Inside with, the bare nextInt, nextBoolean and nextLong calls go to Random.Default.
        // Because the upper bound is exclusive, currentStreak is 1 to 6, chapterPosition is 0 to
        // 98, and lastCheckinEpochMillis can be any Long.
        with(Random.Default) {
            return GiftsConfig(
                checkinGiftConfig = DailyCheckinGiftConfig(
                    currentStreak = nextInt(1, 7),
                    nextGiftAmounts = listOf(5, 10, 15, 20, 25, 30, 35),
                    todayReceived = nextBoolean(),
                ),
                lastCheckinEpochMillis = nextLong(),
                dailyReadingConfigs = listOf(
                    DailyReadingGift(
                        id = randomUuid(),
                        chapterPosition = nextInt(0, 99),
                        requiredDailyMins = 15,
                        actualDailyMins = 15,
                        state = GiftStatus.RECEIVED,
                        isAvailable = true,
                    ),
                    DailyReadingGift(
                        id = randomUuid(),
                        chapterPosition = nextInt(0, 99),
                        requiredDailyMins = 30,
                        actualDailyMins = 30,
                        state = GiftStatus.COMPLETED,
                        isAvailable = true,
                    ),
                    DailyReadingGift(
                        id = randomUuid(),
                        chapterPosition = nextInt(0, 99),
                        requiredDailyMins = 45,
                        actualDailyMins = 40,
                        state = GiftStatus.IN_PROGRESS,
                        isAvailable = true,
                    ),
                    DailyReadingGift(
                        id = randomUuid(),
                        chapterPosition = nextInt(0, 99),
                        requiredDailyMins = 60,
                        actualDailyMins = 40,
                        state = GiftStatus.IN_PROGRESS,
                        isAvailable = true,
                    ),
                ),
                oneTimeGifts = List(4) {
                    // Each of the four community gifts picks its quantity independently from 100,
                    // 200, 1000 or 10000, so repeats are possible.
                    CommunityGift(
                        quantity = listOf(100, 200, 1_000, 10_000).random(Random.Default),
                        senderId = randomUuid(),
                        senderName = randomUuid(),
                        senderAvatar = randomUuid(),
                    )
                },
            )
        }
    }

}
