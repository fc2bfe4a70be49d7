package io.book.marketplace.data.feature.book.mapper;

/**
 * Concrete type with no body; every mapping behaviour comes from BookStatusMapper.
 */
public class BookStatusMapperImpl extends BookStatusMapper {
}
