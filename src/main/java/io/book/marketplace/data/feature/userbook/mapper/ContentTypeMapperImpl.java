/*
 * Subclasses ContentTypeMapper without adding members, so all behaviour comes from that parent.
 */
package io.book.marketplace.data.feature.userbook.mapper;

public class ContentTypeMapperImpl extends ContentTypeMapper {
}
