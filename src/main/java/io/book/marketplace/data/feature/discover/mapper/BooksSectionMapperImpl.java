/*
 * Converts a BooksSectionResponse into a domain BooksSection by copying id, title and expiry
 * directly and handing the layout and each book to separate mappers obtained through MapStruct.
 */
package io.book.marketplace.data.feature.discover.mapper;

import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper;
import io.book.marketplace.data.feature.book.model.BookData;
import io.book.marketplace.data.feature.discover.model.BooksSectionResponse;
import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.discover.model.BooksSection;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class BooksSectionMapperImpl implements BooksSectionMapper {

    /**
     * Both delegates are looked up once, when this mapper is constructed, and reused for every map
     * call.
     */
    private final BooksSectionLayoutMapper booksSectionLayoutMapper = Mappers.getMapper(BooksSectionLayoutMapper.class);
    private final BookExtendedMapper bookExtendedMapper = Mappers.getMapper(BookExtendedMapper.class);

    @Override
    public BooksSection map(BooksSectionResponse data) {
        // A null response yields null rather than a section with empty fields.
        if ( data == null ) {
            return null;
        }
        List<BookExtended> list = bookDataListToBookExtendedList( data.getBooks() );
        String id = data.getId();
        String title = data.getTitle();
        BooksSection.Layout layout = booksSectionLayoutMapper.map( data.getLayout() );
        Long expireAt = data.getExpireAt();
        // Books go fourth in the constructor, after layout, not in the order they were computed.
        return new BooksSection(id, title, layout, list, expireAt);
    }

    public List<BookExtended> bookDataListToBookExtendedList(List<BookData> list) {
        // A null book list stays null instead of becoming empty; otherwise three BookData in give
        // three BookExtended out, in the same order.
        if ( list == null ) {
            return null;
        }
        List<BookExtended> list1 = new ArrayList<BookExtended>(list.size());
        for ( BookData bookData : list ) {
            list1.add( bookExtendedMapper.map(bookData) );
        }
        return list1;
    }
}
