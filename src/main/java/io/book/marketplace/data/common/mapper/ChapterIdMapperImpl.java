/*
 * Subclass of ChapterIdMapper with no members of its own; all behaviour is inherited.
 */
package io.book.marketplace.data.common.mapper;

public class ChapterIdMapperImpl extends ChapterIdMapper {
}
