/*
 * Builds a domain CoinsPackage from a CoinsPackageResponse, returning null for a null response.
 * The sku and amount are copied, the attributes go through a separate attributes mapper, and the
 * bonus goes through bonusResponseToBonus.
 */
package io.book.marketplace.data.feature.replenishment.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.replenishment.model.CoinsPackageResponse;
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage;

public class CoinsPackageMapperImpl implements CoinsPackageMapper {

    /**
     * Obtained once per instance through MapStruct's Mappers.getMapper and reused for every map
     * call.
     */
    private final CoinsPackageAttributesMapper coinsPackageAttributesMapper = Mappers.getMapper(CoinsPackageAttributesMapper.class);

    @Override
    public CoinsPackage map(CoinsPackageResponse response) {
        if ( response == null ) {
            return null;
        }

        String sku = response.getSku();
        CoinsPackage.Attribute attributes = coinsPackageAttributesMapper.map(response.getAttributes());
        int amount = response.getAmount();
        // A null bonus response leaves the package bonus null rather than zero-filled.
        CoinsPackage.Bonus bonus = bonusResponseToBonus(response.getBonus());

        CoinsPackage coinsPackage1 = new CoinsPackage(sku, amount, bonus, attributes);

        return coinsPackage1;
    }

    /**
     * Copies amount and percent unchanged, with no null-to-zero defaulting of the kind
     * BonusMapperImpl does.
     */
    public CoinsPackage.Bonus bonusResponseToBonus(CoinsPackageResponse.BonusResponse bonusResponse) {
        if ( bonusResponse == null ) {
            return null;
        }

        int amount = bonusResponse.getAmount();
        int percent = bonusResponse.getPercent();

        CoinsPackage.Bonus bonus = new CoinsPackage.Bonus( amount, percent );

        return bonus;
    }
}
