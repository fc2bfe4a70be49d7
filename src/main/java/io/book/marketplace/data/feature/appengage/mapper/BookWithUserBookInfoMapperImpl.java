package io.book.marketplace.data.feature.appengage.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.appengage.model.ContinuationBookResponse;
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper;
import io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper;
import io.book.marketplace.domain.feature.appengage.model.BookWithUserBookInfo;
import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo;

public class BookWithUserBookInfoMapperImpl implements BookWithUserBookInfoMapper {

    /**
     * Both delegates are looked up when this mapper is constructed, so they must be registered in
     * Mappers first.
     */
    private final BookExtendedMapper bookExtendedMapper = Mappers.getMapper( BookExtendedMapper.class );
    private final UserBookInfoMapper userBookInfoMapper = Mappers.getMapper( UserBookInfoMapper.class );

    /**
     * A null response maps to null. The book and the user info are each handed to their own
     * delegate mapper.
     */
    @Override
    public BookWithUserBookInfo map(ContinuationBookResponse param) {
        if ( param == null ) {
            return null;
        }

        BookExtended bookExtended = bookExtendedMapper.map( param.getBook() );
        UserBookInfo userBookInfo = userBookInfoMapper.map( param.getUserBookInfo() );

        BookWithUserBookInfo bookWithUserBookInfo = new BookWithUserBookInfo( bookExtended, userBookInfo );

        return bookWithUserBookInfo;
    }
}
