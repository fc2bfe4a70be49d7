/*
 * Subclass of FirebaseTimestampMapper that adds nothing, so all conversions come from the parent.
 */
package io.book.marketplace.data.common.mapper;

public class FirebaseTimestampMapperImpl extends FirebaseTimestampMapper {
}
