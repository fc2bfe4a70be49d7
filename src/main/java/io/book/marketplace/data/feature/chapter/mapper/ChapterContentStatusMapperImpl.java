/*
 * Empty concrete subclass, so every member is inherited from ChapterContentStatusMapper.
 */
package io.book.marketplace.data.feature.chapter.mapper;

public class ChapterContentStatusMapperImpl extends ChapterContentStatusMapper {

}
