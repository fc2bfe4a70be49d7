/*
 * Converts tags both ways between BookData.Tag and the domain BookTag, copying id and title in
 * each direction; null input gives null either way.
 */
package io.book.marketplace.data.feature.book.mapper;

import io.book.marketplace.data.feature.book.model.BookData;
import io.book.marketplace.domain.feature.booktag.model.BookTag;

public class TagMapperImpl implements TagMapper {

    @Override
    public BookTag map(BookData.Tag param) {
        if ( param == null ) {
            return null;
        }

        String id = param.id;
        String title = param.title;

        BookTag bookTag = new BookTag( id, title );

        return bookTag;
    }

    @Override
    public BookData.Tag map(BookTag param) {
        if ( param == null ) {
            return null;
        }

        // The reverse direction fills a new Tag through its public fields after creating it empty.
        BookData.Tag tag = new BookData.Tag();

        tag.id = param.getId();
        tag.title = param.getTitle();

        return tag;
    }
}
