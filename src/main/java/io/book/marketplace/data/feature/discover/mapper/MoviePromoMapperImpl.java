/*
 * Copies the four string fields of a MoviePromoData into a new MoviePromo, returning null for a
 * null input.
 */
package io.book.marketplace.data.feature.discover.mapper;

import io.book.marketplace.data.feature.discover.model.MoviePromoData;
import io.book.marketplace.domain.feature.discover.model.MoviePromo;

public class MoviePromoMapperImpl implements MoviePromoMapper {


    @Override
    public MoviePromo map(MoviePromoData moviePromoData) {
        if ( moviePromoData == null ) {
            return null;
        }

        String title = moviePromoData.getTitle();
        String coverUrl = moviePromoData.getCoverUrl();
        String description = moviePromoData.getDescription();
        String url = moviePromoData.getUrl();

        // Arguments follow the constructor order title, coverUrl, description, url; swapping two
        // strings would still compile.
        return new MoviePromo( title, coverUrl, description, url );
    }
}
