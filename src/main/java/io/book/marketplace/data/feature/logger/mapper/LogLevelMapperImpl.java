/*
 * Concrete subclass of LogLevelMapper that adds no members and inherits all mapping.
 */
package io.book.marketplace.data.feature.logger.mapper;

public class LogLevelMapperImpl extends LogLevelMapper {
}
