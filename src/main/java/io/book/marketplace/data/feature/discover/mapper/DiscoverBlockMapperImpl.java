/*
 * Concrete subclass of DiscoverBlockMapper with no members, inheriting all its behaviour.
 */
package io.book.marketplace.data.feature.discover.mapper;

public class DiscoverBlockMapperImpl extends DiscoverBlockMapper {
}
