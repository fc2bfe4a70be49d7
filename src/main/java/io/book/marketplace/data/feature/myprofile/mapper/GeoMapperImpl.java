/*
 * Converts profile geo data into the domain Geo, carrying over only the country string; null input
 * yields null.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData;
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo;

public class GeoMapperImpl implements GeoMapper {

    @Override
    public ProfileInfo.Geo map(final ProfileInfoData.GeoData data) {
        if ( data == null ) {
            return null;
        }

        final String country = data.country;

        final ProfileInfo.Geo geo = new ProfileInfo.Geo( country );

        return geo;
    }
}
