/*
 * Concrete subclass of GiftStatusMapper with no members, inheriting all its behaviour.
 */
package io.book.marketplace.data.feature.gifts.mapper;

public class GiftStatusMapperImpl extends GiftStatusMapper {
}
