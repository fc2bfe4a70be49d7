/*
 * Concrete subclass of AvatarIconMapper that adds no members and inherits all mapping.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

public class AvatarIconMapperImpl extends AvatarIconMapper {
}
