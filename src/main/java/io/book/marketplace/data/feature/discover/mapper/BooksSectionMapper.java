/*
 * Contract for turning a BooksSectionResponse from the data layer into a domain BooksSection.
 */
package io.book.marketplace.data.feature.discover.mapper;

import io.book.marketplace.data.feature.discover.model.BooksSectionResponse;
import io.book.marketplace.domain.feature.discover.model.BooksSection;

public interface BooksSectionMapper {
    BooksSection map(BooksSectionResponse data);
}
