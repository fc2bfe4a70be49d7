/*
 * Maps an AuthorDetailsResponse to AuthorDetails by copying the author's book count and book views
 * count as ints; a null response maps to null.
 */
package io.book.marketplace.data.feature.book.mapper;

import io.book.marketplace.data.feature.book.model.AuthorDetailsResponse;
import io.book.marketplace.domain.feature.book.model.AuthorDetails;

public class AuthorDetailsMapperImpl implements AuthorDetailsMapper {

    @Override
    public AuthorDetails map(AuthorDetailsResponse param) {
        if ( param == null ) {
            return null;
        }

        int booksCount = param.getBooksCount();
        int booksViewsCount = param.getBooksViewsCount();

        // Both values are ints, so their order here has to match the constructor.
        AuthorDetails authorDetails = new AuthorDetails( booksCount, booksViewsCount );

        return authorDetails;
    }
}
