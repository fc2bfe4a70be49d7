/*
 * Adds nothing; all layout mapping is inherited from BooksSectionLayoutMapper.
 */
package io.book.marketplace.data.feature.discover.mapper;

public class BooksSectionLayoutMapperImpl extends BooksSectionLayoutMapper {}
