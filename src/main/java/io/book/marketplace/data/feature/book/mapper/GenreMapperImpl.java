/*
 * Creates a BookExtended.Genre from BookData.Genre by copying its id and title; a null genre gives
 * null, which BookExtendedMapperImpl passes on as the book's genre.
 */
package io.book.marketplace.data.feature.book.mapper;

import io.book.marketplace.data.feature.book.model.BookData;
import io.book.marketplace.domain.feature.book.model.BookExtended;

public class GenreMapperImpl implements GenreMapper {

    @Override
    public BookExtended.Genre map(BookData.Genre param) {
        if ( param == null ) {
            return null;
        }

        String id = param.id;
        String title = param.title;

        BookExtended.Genre genre = new BookExtended.Genre( id, title );

        return genre;
    }
}
