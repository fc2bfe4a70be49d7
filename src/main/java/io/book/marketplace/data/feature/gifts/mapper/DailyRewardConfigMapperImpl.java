/*
 * Converts a GiftsConfigResponse.DailyRewardResponse into a DailyCheckinGiftConfig carrying the
 * consecutive-day count, the bonus list and the availability flag; null input returns null.
 */
package io.book.marketplace.data.feature.gifts.mapper;

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse;
import io.book.marketplace.domain.feature.gifts.model.DailyCheckinGiftConfig;

import java.util.ArrayList;
import java.util.List;

public class DailyRewardConfigMapperImpl implements DailyRewardConfigMapper {

    @Override
    public DailyCheckinGiftConfig map(GiftsConfigResponse.DailyRewardResponse dailyRewardResponse) {
        if (dailyRewardResponse == null) {
            return null;
        } else {
            boolean isDailyBonusAvailable = dailyRewardResponse.isDailyBonusAvailable();
            List bonuses = dailyRewardResponse.getBonuses();
            List bonus;
            // The bonus list is copied into a new ArrayList so later changes to the response's
            // list do not reach the domain object; a null list stays null.
            if (bonuses != null) {
                bonus = new ArrayList(bonuses);
            } else {
                bonus = null;
            }

            int consecutiveDays = dailyRewardResponse.getConsecutiveDays();
            return new DailyCheckinGiftConfig(consecutiveDays, bonus, isDailyBonusAvailable);
        }
    }
}
