/*
 * Turns a ChapterSimpleData into a domain ChapterSimple that holds only an id and a title. The id
 * becomes a ChapterId through a ChapterIdMapper fetched once per instance with Mappers.getMapper.
 * A null input returns null.
 */
package io.book.marketplace.data.feature.chapter.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.ChapterIdMapper;
import io.book.marketplace.data.feature.chapter.model.ChapterSimpleData;
import io.book.marketplace.domain.common.model.ChapterId;
import io.book.marketplace.domain.feature.chapter.model.ChapterSimple;

public class ChapterSimpleMapperImpl implements ChapterSimpleMapper {

    private final ChapterIdMapper chapterIdMapper =
            Mappers.getMapper(ChapterIdMapper.class);

    @Override
    public ChapterSimple map(ChapterSimpleData httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        // Id conversion is delegated, so ChapterId construction stays in one shared mapper.
        ChapterId id = chapterIdMapper.map( httpModel.getId() );
        String title = httpModel.getTitle();

        ChapterSimple chapterSimple = new ChapterSimple( id, title );

        return chapterSimple;
    }
}
