/*
 * Concrete subclass of GiftsLevelActionMapper with no members, inheriting all its behaviour.
 */
package io.book.marketplace.data.feature.gifts.mapper;

public class GiftsLevelActionMapperImpl extends GiftsLevelActionMapper {
}
