/*
 * Subclasses CoinsPackageAttributesMapper without adding members, so all behaviour comes from that
 * parent.
 */
package io.book.marketplace.data.feature.replenishment.mapper;

public class CoinsPackageAttributesMapperImpl extends CoinsPackageAttributesMapper {
}
