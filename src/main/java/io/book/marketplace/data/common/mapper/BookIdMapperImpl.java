/*
 * Subclass of BookIdMapper that declares no members, so it inherits every mapping unchanged.
 */
package io.book.marketplace.data.common.mapper;

public class BookIdMapperImpl extends BookIdMapper {
}
