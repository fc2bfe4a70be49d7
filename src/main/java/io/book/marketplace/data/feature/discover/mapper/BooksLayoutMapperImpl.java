/*
 * Concrete subclass of BooksLayoutMapper with no members, inheriting all its behaviour.
 */
package io.book.marketplace.data.feature.discover.mapper;

public class BooksLayoutMapperImpl extends BooksLayoutMapper {
}
