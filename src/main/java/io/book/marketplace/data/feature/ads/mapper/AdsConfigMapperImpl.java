/*
 * Builds a domain AdsConfig from an AdsConfigResponse by copying the shown counter, show limit and
 * reset value; null input returns null.
 */
package io.book.marketplace.data.feature.ads.mapper;

import io.book.marketplace.data.feature.ads.model.AdsConfigResponse;
import io.book.marketplace.domain.feature.ads.model.AdsConfig;

public class AdsConfigMapperImpl implements AdsConfigMapper {

    @Override
    public AdsConfig map(AdsConfigResponse param) {
        if ( param == null ) {
            return null;
        }

        int adShownCounter = param.getAdShownCounter();
        int adShowLimit = param.getAdShowLimit();
        int resetAt = param.getResetAt();

        // All three arguments are ints, so swapping them would still compile; keep this order in
        // step with the AdsConfig constructor.
        AdsConfig adsConfig = new AdsConfig( adShownCounter, adShowLimit, resetAt );

        return adsConfig;
    }
}
