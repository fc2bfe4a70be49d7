/*
 * Turns a server response for a chapter's auto-unlock timer into the domain timer. The chapter id
 * goes through a ChapterIdMapper, the unlock time is copied as a long, and the shortened flag
 * starts as false.
 */
package io.book.marketplace.data.feature.chapter.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.ChapterIdMapper;
import io.book.marketplace.data.feature.chapter.model.ChapterAutoUnlockTimerResponse;
import io.book.marketplace.domain.common.model.ChapterId;
import io.book.marketplace.domain.feature.chapter.model.ChapterAutoUnlockTimer;

public class ChapterAutoUnlockTimerMapperImpl implements ChapterAutoUnlockTimerMapper {
    /**
     * Obtained once per instance from MapStruct's Mappers factory, which looks up the
     * implementation class of ChapterIdMapper.
     */
    private final ChapterIdMapper chapterIdMapper = Mappers.getMapper(ChapterIdMapper.class);

    @Override
    public ChapterAutoUnlockTimer map(
            io.book.marketplace.data.feature.chapter.model.ChapterAutoUnlockTimerResponse chapterAutoUnlockTimerResponse) {
        // A null response maps to null, and no timer is built.
        if ( chapterAutoUnlockTimerResponse == null ) {
            return null;
        }

        ChapterId chapterId = null;

        chapterId = chapterIdMapper.map( chapterAutoUnlockTimerResponse.getChapterId() );
        long unlockAt = 0L;

        unlockAt = chapterAutoUnlockTimerResponse.getUnlockAt();

        // A timer as the server gives it has not been shortened yet.
        ChapterAutoUnlockTimer chapterAutoUnlockTimer = new ChapterAutoUnlockTimer( chapterId, unlockAt, false );

        return chapterAutoUnlockTimer;
    }
}
