/*
 * Concrete subclass that adds no members, so all its behavior is inherited from GiftIdMapper.
 */
package io.book.marketplace.data.feature.gifts.mapper;

public class GiftIdMapperImpl extends GiftIdMapper {
}
