/*
 * Empty concrete subclass, so every member is inherited from ChapterReviewActionMapper.
 */
package io.book.marketplace.data.feature.chapter.mapper;

public class ChapterReviewActionMapperImpl extends ChapterReviewActionMapper {

}
