/*
 * Concrete subclass of LanguageMapper that adds no members and inherits all mapping.
 */
package io.book.marketplace.data.feature.localization.mapper;

public class LanguageMapperImpl extends LanguageMapper {
}
