/*
 * Builds fixed sample data for the gift screens: a seven-day check-in list derived from the
 * SampleGifts config, a hard-coded seven-day test list, a reading-gift list mapped from the config
 * with icons chosen by status, and a levels config. The three list properties are computed once,
 * when the object is first initialized, so their contents, including the random isNew flags, stay
 * fixed for the life of the process. Only defaultLevelsConfig builds a new value on each call.
 */
package app.gifts

import io.book.marketplace.R
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.domain.feature.gifts.model.GiftStatus
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import io.book.marketplace.domain.feature.gifts.model.LevelAction
import io.book.marketplace.domain.feature.gifts.model.LockedLevel
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel
import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel
import kotlin.random.Random
import app.sample.RandomIds
import app.sample.SampleGifts

object GiftsUiDefaults {
    /**
     * Day runs from 1 to 7 and reads bonuses[day - 1], so the config must hold at least seven
     * bonuses or this throws IndexOutOfBoundsException; with consecutiveDays = 3, days 1–3 are
     * received.
     */
    val DAILY_CHECKIN_GIFTS = (1..7).map { day ->
        val minutes = SampleGifts.createGiftsConfig().dailyCheckinGiftConfig.bonuses[day - 1]
        // The current bonus is the day right after the streak, and only while the daily bonus is
        // available; with consecutiveDays = 3 and it available, day 4 is current, otherwise no day
        // is.
        val isCurrentBonus = day == SampleGifts.createGiftsConfig().dailyCheckinGiftConfig.consecutiveDays + 1 &&
                SampleGifts.createGiftsConfig().dailyCheckinGiftConfig.isDailyBonusAvailable
        DailyCheckinGiftUiModel(
            day = day,
            minutes = minutes,
            iconRes = if (day == 7) {
                // Only day 7, the final day, shows headphones, and every earlier day shows the
                // clock.
                R.drawable.headphones
            } else {
                R.drawable.clock
            },
            isFinal = day == 7,
            isReceived = day <= SampleGifts.createGiftsConfig().dailyCheckinGiftConfig.consecutiveDays,
            isCurrentBonus = isCurrentBonus,
        )
    }

    /**
     * Does not read the config: every day is worth 100 minutes, days 1–4 are received, day 5 is
     * current, and days 6–7 are still pending.
     */
    val DAILY_CHECKIN_GIFTS_TEST = (1..7).map { day ->
        DailyCheckinGiftUiModel(
            day = day,
            minutes = 100,
            iconRes = if (day == 7) {
                R.drawable.headphones
            } else {
                R.drawable.clock
            },
            isFinal = day == 7,
            isReceived = day <= 4,
            isCurrentBonus = day == 5,
        )
    }

    /**
     * The last gift by index is final; with four gifts, index 3 is final and indices 0–2 are not.
     */
    val DAILY_READING_GIFTS: List<DailyReadingGiftUiModel> =
        SampleGifts.createGiftsConfig().dailyReadingGifts.mapIndexed { index, gift ->
            val isFinal = index == SampleGifts.createGiftsConfig().dailyReadingGifts.size - 1
            // isNew is a fresh random coin flip for each gift, drawn once at initialization.
            DailyReadingGiftUiModel(
                id = gift.id,
                coins = gift.coins,
                current = gift.current,
                minutes = gift.minutes,
                state = gift.state,
                iconRes = when (gift.state) {
                    // The in-progress icon depends on isFinal, completed gifts always show the
                    // clock, and received gifts get no icon; because `when` is used as an
                    // expression, these three branches cover every GiftStatus.
                    GiftStatus.IN_PROGRESS -> {
                        if (isFinal) {
                            R.drawable.headphones
                        } else {
                            R.drawable.clock
                        }
                    }

                    GiftStatus.COMPLETED -> R.drawable.clock
                    GiftStatus.RECEIVED -> null
                },
                isFinal = isFinal,
                isNew = Random.nextBoolean(),
            )
        }

    /**
     * Each call returns a new config, and the current level gets a fresh id from RandomIds. Its
     * two completed tasks have no action, while the two in-progress tasks carry PROFILE and
     * DAILY_BONUS.
     */
    fun defaultLevelsConfig(): GiftsLevelsConfig {
        val currentLevel = CurrentLevel(
            id = RandomIds.randomUuid(),
            title = "Put your money in our pockets",
            level = 12,
            iconUrl = "url",
            tasks = listOf(
                CurrentLevel.Task(
                    title = "Task 1",
                    description = "Donate 5$",
                    status = GiftStatus.COMPLETED,
                    action = null,
                ),
                CurrentLevel.Task(
                    title = "Task 2",
                    description = "Buy subscription",
                    status = GiftStatus.IN_PROGRESS,
                    action = LevelAction.PROFILE,
                ),
                CurrentLevel.Task(
                    title = "Task 3",
                    description = "Give Examplebooks devs some money",
                    status = GiftStatus.COMPLETED,
                    action = null,
                ),
                CurrentLevel.Task(
                    title = "Task 4",
                    description = "Say your friend do the same tasks",
                    status = GiftStatus.IN_PROGRESS,
                    action = LevelAction.DAILY_BONUS,
                ),
            ),
        )

        // Locked levels are listed in ascending level order.
        val lockedLevels = listOf(
            LockedLevel(title = "Secret, only for payers", level = 1000),
            LockedLevel(title = "Give us some money to unlock", level = 100000),
            LockedLevel(title = "Buy premium package and unlock it!", level = 99999999),
        )

        return GiftsLevelsConfig(
            currentLevel = currentLevel,
            lockedLevels = lockedLevels,
        )
    }
}
