/*
 * Copies every field of a WeeklyCoinsConfigResponse into a new WeeklyCoinsConfig in constructor
 * order, returning null for a null response. No value is changed on the way.
 */
package io.book.marketplace.data.feature.replenishment.mapper;

import io.book.marketplace.data.feature.replenishment.model.WeeklyCoinsConfigResponse;
import io.book.marketplace.domain.feature.replenishment.model.WeeklyCoinsConfig;

public class WeeklyCoinsConfigMapperImpl implements WeeklyCoinsConfigMapper {

    @Override
    public WeeklyCoinsConfig map(WeeklyCoinsConfigResponse response) {
        if ( response == null ) {
            return null;
        }

        String sku = response.getSku();
        String type = response.getType();
        int bonusPercent = response.getBonusPercent();
        int coinsOld = response.getCoinsOld();
        int coinsTotal = response.getCoinsTotal();
        int coinsWeekly = response.getCoinsWeekly();
        int maxGiftsWeeklyBonus = response.getMaxGiftsWeeklyBonus();
        int giftsDailyCheckinBonus = response.getGiftsDailyCheckinBonus();
        // Only this value is held as an Integer, so a null daily reading bonus reaches the domain
        // model as null.
        Integer giftsDailyReadingBonus = response.getGiftsDailyReadingBonus();

        // The arguments are positional, so reordering the constructor parameters would silently
        // swap same-typed int values such as coinsOld and coinsTotal.
        WeeklyCoinsConfig weeklyCoinsConfig = new WeeklyCoinsConfig( sku, type, bonusPercent, coinsOld, coinsTotal, coinsWeekly, maxGiftsWeeklyBonus, giftsDailyCheckinBonus, giftsDailyReadingBonus );

        return weeklyCoinsConfig;
    }
}
