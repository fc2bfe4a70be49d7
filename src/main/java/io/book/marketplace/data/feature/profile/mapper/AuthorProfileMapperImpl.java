/*
 * Converts an AuthorProfileResponse into the domain AuthorProfile. The id goes through
 * UserIdMapper and each book through BookExtendedMapper, while name, avatar, counts, score and
 * description are copied directly. Both delegates are fetched from Mappers once per instance and
 * reused for every call. A null response yields null, and a null book list stays null rather than
 * becoming empty.
 */
package io.book.marketplace.data.feature.profile.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.UserIdMapper;
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper;
import io.book.marketplace.data.feature.book.model.BookData;
import io.book.marketplace.data.feature.profile.model.AuthorProfileResponse;
import io.book.marketplace.domain.common.model.UserId;
import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.profile.model.AuthorProfile;

import java.util.ArrayList;
import java.util.List;

public class AuthorProfileMapperImpl implements AuthorProfileMapper {
    private final UserIdMapper userIdMapper = Mappers.getMapper(UserIdMapper.class);
    private final BookExtendedMapper bookExtendedMapper = Mappers.getMapper(BookExtendedMapper.class);

    /**
     * Builds a list sized to the input and maps the books in order, so output positions match
     * input positions. An empty input gives an empty list, and a null element is passed to the
     * book mapper as is.
     */
    public List<BookExtended> bookDataListToBookExtendedList(List<BookData> books) {
        if (books == null) {
            return null;
        } else {
            List<BookExtended> list = new ArrayList<>(books.size());

            for (BookData book : books) {
                list.add(bookExtendedMapper.map(book));
            }

            return list;
        }
    }

    @Override
    public AuthorProfile map(AuthorProfileResponse authorProfileResponse) {
        if (authorProfileResponse == null) {
            return null;
        } else {
            // Books are mapped first and passed last, matching their position at the end of the
            // AuthorProfile constructor.
            List<BookExtended> books = bookDataListToBookExtendedList(authorProfileResponse.getBooks());

            UserId id = userIdMapper.map(authorProfileResponse.getId());
            String name = authorProfileResponse.getName();
            String avatarUrl = authorProfileResponse.getAvatarUrl();
            long booksCount = authorProfileResponse.getBooksCount();
            long viewsCount = authorProfileResponse.getViewsCount();
            // The score is cast to float because the AuthorProfile constructor takes it in that
            // form.
            float score = (float) authorProfileResponse.getScore();
            String description = authorProfileResponse.getDescription();
            return new AuthorProfile(id, name, avatarUrl, booksCount, viewsCount, score, description, books);
        }
    }
}
