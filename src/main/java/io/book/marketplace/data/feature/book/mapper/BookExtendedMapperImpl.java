package io.book.marketplace.data.feature.book.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.BookIdMapper;
import io.book.marketplace.data.feature.book.model.BookData;
import io.book.marketplace.domain.common.model.BookId;
import io.book.marketplace.domain.feature.book.model.Author;
import io.book.marketplace.domain.feature.book.model.BookAttribute;
import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.book.model.BookStatus;
import io.book.marketplace.domain.feature.book.model.Discount;
import io.book.marketplace.domain.feature.booktag.model.BookTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds BookExtended from BookData. Nested parts go to delegate mappers, and boxed fields that
 * are absent get defaults.
 */
public class BookExtendedMapperImpl implements BookExtendedMapper {

    /**
     * All delegates are fetched from Mappers at construction, so they must be registered
     * before this mapper is created.
     */
    private final BookIdMapper bookIdMapper = Mappers.getMapper( BookIdMapper.class );
    private final AuthorMapper authorMapper = Mappers.getMapper( AuthorMapper.class );
    private final BookStatusMapper bookStatusMapper = Mappers.getMapper( BookStatusMapper.class );
    private final TagMapper tagMapper = Mappers.getMapper( TagMapper.class );
    private final GenreMapper genreMapper = Mappers.getMapper( GenreMapper.class );
    private final AttributesMapper attributesMapper = Mappers.getMapper( AttributesMapper.class );

    @Override
    public BookExtended map(BookData param) {
        if ( param == null ) {
            return null;
        }

        List<BookTag> tags = tagListToBookTagList( param.tags );
        List<BookAttribute> attributes = attributesMapper.map( param.attributes );
        BookId id = bookIdMapper.map( param.id );
        String title = param.title;
        String coverUrl = param.coverUrl;
        Author author = authorMapper.map( param.author );
        String description = param.description;
        io.book.marketplace.domain.feature.book.model.BookExtended.Genre genre = genreMapper.map( param.genre );
        // Boxed fields that are null fall back to 0, 0.0F, 0L or false. Callers cannot tell these
        // defaults from real values.
        int grade = 0;
        if ( param.grade != null ) {
            grade = param.grade;
        }
        float score = 0.0F;
        if ( param.score != null ) {
            score = param.score;
        }
        BookStatus status = bookStatusMapper.map( param.status );
        // This uses the local discountToDiscount below, not a delegate mapper.
        Discount discount = discountToDiscount( param.discount );
        long viewsCount = 0L;
        if ( param.viewsCount != null ) {
            viewsCount = param.viewsCount;
        }
        long wordsCount = 0L;
        if ( param.wordsCount != null ) {
            wordsCount = param.wordsCount;
        }
        long chaptersCount = 0L;
        if ( param.chaptersCount != null ) {
            chaptersCount = param.chaptersCount;
        }
        boolean isRecommended = false;
        if ( param.isRecommended != null ) {
            isRecommended = param.isRecommended;
        }
        boolean isFreeUnlockRestricted = false;
        if ( param.isFreeUnlockRestricted != null ) {
            isFreeUnlockRestricted = param.isFreeUnlockRestricted;
        }

        BookExtended bookExtended = new BookExtended( id, title, coverUrl, author, description, genre, grade, score, status, tags, attributes, discount, viewsCount, wordsCount, chaptersCount, isRecommended, isFreeUnlockRestricted );

        return bookExtended;
    }

    /**
     * A null discount maps to null. A missing percent or expireAt becomes 0.
     */
    public Discount discountToDiscount(BookData.Discount discount) {
        if ( discount == null ) {
            return null;
        }

        int percent = 0;
        if ( discount.percent != null ) {
            percent = discount.percent;
        }
        long expireAt = 0L;
        if ( discount.expireAt != null ) {
            expireAt = discount.expireAt;
        }

        Discount discount1 = new Discount( percent, expireAt );

        return discount1;
    }

    /**
     * A null list stays null rather than becoming empty. Order is kept, and every element, null
     * included, is passed to tagMapper.
     */
    public List<BookTag> tagListToBookTagList(List<BookData.Tag> list) {
        if ( list == null ) {
            return null;
        }

        List<BookTag> list1 = new ArrayList<BookTag>( list.size() );
        for ( BookData.Tag tag : list ) {
            list1.add( tagMapper.map( tag ) );
        }

        return list1;
    }
}
