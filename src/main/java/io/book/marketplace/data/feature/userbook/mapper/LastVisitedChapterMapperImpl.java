/*
 * Maps both the data form and the response form of a last visited chapter to
 * UserBookInfo.LastVisitedChapter. The two paths share the chapter id and content type mappers and
 * differ only in how progress is read.
 */
package io.book.marketplace.data.feature.userbook.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.ChapterIdMapper;
import io.book.marketplace.data.feature.userbook.model.UserBookInfoData;
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse;
import io.book.marketplace.domain.common.model.ChapterId;
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType;
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo;

public class LastVisitedChapterMapperImpl implements LastVisitedChapterMapper {

    /**
     * Each delegate is looked up once per instance via Mappers.getMapper and is used by both map
     * overloads.
     */
    private final ChapterIdMapper chapterIdMapper = Mappers.getMapper(ChapterIdMapper.class);
    private final ContentTypeMapper contentTypeMapper = Mappers.getMapper(ContentTypeMapper.class);

    @Override
    public UserBookInfo.LastVisitedChapter map(UserBookInfoData.LastVisitedChapterData data) {
        if ( data == null ) {
            return null;
        }

        ChapterId id = chapterIdMapper.map(data.id);
        // A null progress in the data form becomes 0f, while a value such as 0.4f passes through
        // unchanged.
        float progress = 0f;
        if ( data.progress != null ) {
            progress = data.progress;
        }
        ChapterContentType contentType = contentTypeMapper.map(data.contentType);

        UserBookInfo.LastVisitedChapter lastVisitedChapter = new UserBookInfo.LastVisitedChapter(id, progress, contentType);

        return lastVisitedChapter;
    }

    @Override
    public UserBookInfo.LastVisitedChapter map(UserBookInfoResponse.LastVisitedChapterResponse response) {
        if ( response == null ) {
            return null;
        }

        ChapterId id = chapterIdMapper.map(response.getId());
        // Assigned straight to a float with no null check, unlike the data overload.
        float progress = response.getProgress();
        ChapterContentType contentType = contentTypeMapper.map(response.getContentType());

        UserBookInfo.LastVisitedChapter lastVisitedChapter = new UserBookInfo.LastVisitedChapter(id, progress, contentType);

        return lastVisitedChapter;
    }
}
