/*
 * Converts a DiscoverGenreResponse into a domain RankGenre by copying the id and title and turning
 * the tag list into BookTag objects. map builds the tags through tagListToBookTagList, which hands
 * each element to the TagMapper held in a field.
 */
package io.book.marketplace.data.feature.discover.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.book.mapper.TagMapper;
import io.book.marketplace.data.feature.book.model.BookData;
import io.book.marketplace.data.feature.discover.model.DiscoverGenreResponse;
import io.book.marketplace.domain.feature.booktag.model.BookTag;
import io.book.marketplace.domain.feature.discover.model.RankGenre;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGenreMapperImpl implements DiscoverGenreMapper {
    /**
     * Fetched from Mappers once, when this mapper is constructed.
     */
    private final TagMapper tagMapper = Mappers.getMapper(TagMapper.class);

    @Override
    public RankGenre map(DiscoverGenreResponse discoverGenreResponse) {
        // A null response yields null rather than an exception, so callers get null for a missing
        // genre.
        if (discoverGenreResponse == null) {
            return null;
        } else {
            List<BookTag> tags = this.tagListToBookTagList(discoverGenreResponse.getTags());
            String id = discoverGenreResponse.getId();
            String title = discoverGenreResponse.getTitle();
            return new RankGenre(id, title, tags);
        }
    }

    public List<BookTag> tagListToBookTagList(List<BookData.Tag> list) {
        // A null tag list stays null instead of becoming empty; otherwise the output keeps the
        // input's order and size, so three tags give a three-element list.
        if (list == null) {
            return null;
        } else {
            List<BookTag> list1 = new ArrayList<>(list.size());

            for (BookData.Tag tag : list) {
                list1.add(this.tagMapper.map(tag));
            }

            return list1;
        }
    }
}
