/*
 * Converts a CoinsPackageData.BonusData into a domain CoinsPackage.Bonus. A null input returns
 * null, and each missing number becomes zero.
 */
package io.book.marketplace.data.feature.replenishment.mapper;

import io.book.marketplace.data.feature.replenishment.model.CoinsPackageData;
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage;

public class BonusMapperImpl implements BonusMapper {

    @Override
    public CoinsPackage.Bonus map(CoinsPackageData.BonusData data) {
        if ( data == null ) {
            return null;
        }

        // The boxed getters may return null, so a BonusData with amount null and percent 20 yields
        // Bonus(0, 20).
        int amount = 0;
        if ( data.getAmount() != null ) {
            amount = data.getAmount();
        }
        int percent = 0;
        if ( data.getPercent() != null ) {
            percent = data.getPercent();
        }

        CoinsPackage.Bonus bonus = new CoinsPackage.Bonus( amount, percent );

        return bonus;
    }
}
