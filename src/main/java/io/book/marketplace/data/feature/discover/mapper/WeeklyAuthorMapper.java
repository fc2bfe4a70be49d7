package io.book.marketplace.data.feature.discover.mapper;

import io.book.marketplace.data.feature.discover.model.WeeklyAuthorResponse;
import io.book.marketplace.domain.feature.discover.model.WeeklyAuthor;

/**
 * Turns a weekly author response into the domain WeeklyAuthor.
 */
public interface WeeklyAuthorMapper {
    WeeklyAuthor map(WeeklyAuthorResponse data);
}
