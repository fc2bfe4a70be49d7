/*
 * Builds a BookSimple (id, title, cover URL) from either of two sources: UserBookInfoData, read
 * through its public fields, or BookSimpleData, read through getters. Both overloads convert the
 * raw id with the shared BookIdMapper and return null for null input.
 */
package io.book.marketplace.data.feature.book.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.BookIdMapper;
import io.book.marketplace.data.feature.book.model.BookSimpleData;
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData;
import io.book.marketplace.domain.common.model.BookId;
import io.book.marketplace.domain.feature.book.model.BookSimple;

public class BookSimpleMapperImpl implements BookSimpleMapper {

    /**
     * Fetched once from Mappers at construction.
     */
    private final BookIdMapper bookIdMapper = Mappers.getMapper( BookIdMapper.class );

    /**
     * The overload is picked by the argument's static type, so a call with an untyped null literal
     * would not compile because it is ambiguous.
     */
    @Override
    public BookSimple map(UserBookInfoData param) {
        if ( param == null ) {
            return null;
        }

        BookId id = bookIdMapper.map( param.id );
        String title = param.title;
        String coverUrl = param.coverUrl;

        BookSimple bookSimple = new BookSimple( id, title, coverUrl );

        return bookSimple;
    }

    @Override
    public BookSimple map(BookSimpleData param) {
        if ( param == null ) {
            return null;
        }

        BookId id = bookIdMapper.map( param.getId() );
        String title = param.getTitle();
        String coverUrl = param.getCoverUrl();

        BookSimple bookSimple = new BookSimple( id, title, coverUrl );

        return bookSimple;
    }
}
