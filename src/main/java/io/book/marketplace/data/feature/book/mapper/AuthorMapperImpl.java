/*
 * Copies the id, avatar URL and name fields of AuthorData into a new Author with no defaults, so
 * null fields stay null; null input returns null.
 */
package io.book.marketplace.data.feature.book.mapper;

import io.book.marketplace.data.feature.book.model.AuthorData;
import io.book.marketplace.domain.feature.book.model.Author;

public class AuthorMapperImpl implements AuthorMapper {

    @Override
    public Author map(AuthorData param) {
        if ( param == null ) {
            return null;
        }

        String id = param.id;
        String avatarUrl = param.avatarUrl;
        String name = param.name;

        // All three arguments are Strings, so a misordered change would still compile.
        Author author = new Author( id, avatarUrl, name );

        return author;
    }
}
