package io.book.marketplace.data.feature.book.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.book.model.BookDetailsResponse;
import io.book.marketplace.domain.feature.book.model.AuthorDetails;
import io.book.marketplace.domain.feature.book.model.BookDetails;
import io.book.marketplace.domain.feature.book.model.BookExtended;

public class BookDetailsMapperImpl implements BookDetailsMapper {

    /**
     * Both delegates are looked up once at construction, so Mappers must hold them before
     * this mapper is built.
     */
    private final BookExtendedMapper bookExtendedMapper = Mappers.getMapper( BookExtendedMapper.class );
    private final AuthorDetailsMapper authorDetailsMapper = Mappers.getMapper( AuthorDetailsMapper.class );

    /**
     * A null response yields null. Each part is mapped on its own, so a missing activity gives a
     * null activity field rather than an error.
     */
    @Override
    public BookDetails map(BookDetailsResponse param) {
        if ( param == null ) {
            return null;
        }

        BookExtended bookExtended = bookExtendedMapper.map( param.getBook() );
        io.book.marketplace.domain.feature.book.model.BookDetails.Activity activity = activityToActivity( param.getBookActivity() );
        AuthorDetails authorDetails = authorDetailsMapper.map( param.getAuthorDetails() );

        BookDetails bookDetails = new BookDetails( bookExtended, activity, authorDetails );

        return bookDetails;
    }

    /**
     * Only the comment count carries over. A null activity maps to null.
     */
    public io.book.marketplace.domain.feature.book.model.BookDetails.Activity activityToActivity(BookDetailsResponse.Activity activity) {
        if ( activity == null ) {
            return null;
        }

        long commentsCount = activity.getCommentsCount();

        io.book.marketplace.domain.feature.book.model.BookDetails.Activity activity1 = new io.book.marketplace.domain.feature.book.model.BookDetails.Activity( commentsCount );

        return activity1;
    }
}
