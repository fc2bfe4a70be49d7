/*
 * Builds a domain WeeklyAuthor from a WeeklyAuthorResponse by mapping its featured book and author
 * details through separate MapStruct-obtained mappers and copying the description as is.
 */
package io.book.marketplace.data.feature.discover.mapper;

import io.book.marketplace.data.feature.book.mapper.AuthorDetailsMapper;
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper;
import io.book.marketplace.data.feature.discover.model.WeeklyAuthorResponse;
import io.book.marketplace.domain.feature.book.model.AuthorDetails;
import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.discover.model.WeeklyAuthor;

import org.mapstruct.factory.Mappers;

public class WeeklyAuthorMapperImpl implements WeeklyAuthorMapper {

    /**
     * Delegates are looked up once per instance and reused across calls.
     */
    private final BookExtendedMapper bookExtendedMapper = Mappers.getMapper(BookExtendedMapper.class);
    private final AuthorDetailsMapper authorDetailsMapper = Mappers.getMapper(AuthorDetailsMapper.class);

    @Override
    public WeeklyAuthor map(WeeklyAuthorResponse data) {
        // Null input returns null; a null book or author details inside a non-null response is
        // still passed to its delegate.
        if ( data == null ) {
            return null;
        }
        BookExtended book = bookExtendedMapper.map( data.getBook() );
        AuthorDetails authorDetails = authorDetailsMapper.map( data.getAuthorDetails() );
        String description = data.getDescription();

        return new WeeklyAuthor(book, authorDetails, description);
    }
}
