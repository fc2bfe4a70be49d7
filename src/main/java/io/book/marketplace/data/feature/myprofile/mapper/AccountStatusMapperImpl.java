/*
 * Concrete subclass of AccountStatusMapper that adds no members and inherits all mapping.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

public class AccountStatusMapperImpl extends AccountStatusMapper {
}
