package io.book.marketplace.data.feature.chapter.mapper;

/**
 * Empty concrete subclass, so every member is inherited from LockedChapterMapper.
 */
public class LockedChapterMapperImpl extends LockedChapterMapper {


}
