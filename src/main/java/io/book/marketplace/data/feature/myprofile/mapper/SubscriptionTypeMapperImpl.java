/*
 * Concrete subclass that adds no members, so all its behavior is inherited from
 * SubscriptionTypeMapper.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

public class SubscriptionTypeMapperImpl extends SubscriptionTypeMapper {
}
