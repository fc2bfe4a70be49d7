/*
 * Concrete subclass of DiscoverTabConfigMapper with no members, inheriting all its behaviour.
 */
package io.book.marketplace.data.feature.discover.mapper;

public class DiscoverTabConfigMapperImpl extends DiscoverTabConfigMapper {
}
