/*
 * Subclass of PercentRangeMapper with an empty body; every method is inherited as written.
 */
package io.book.marketplace.data.common.mapper;

public class PercentRangeMapperImpl extends PercentRangeMapper {
}
