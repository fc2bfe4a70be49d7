/*
 * Converts one TopWeeklyReadersResponse.UserResponse into a domain TopWeeklyReaders.User field by
 * field. The id goes through a UserIdMapper, and name, avatar URL, chapter count and subscription
 * type are copied as they are.
 */
package io.book.marketplace.data.feature.weeklyreaders.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.UserIdMapper;
import io.book.marketplace.data.feature.weeklyreaders.model.TopWeeklyReadersResponse;
import io.book.marketplace.domain.common.model.UserId;
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders;

public class UserMapperImpl implements UserMapper {

    private final UserIdMapper userIdMapper = Mappers.getMapper(UserIdMapper.class);

    @Override
    public TopWeeklyReaders.User map(TopWeeklyReadersResponse.UserResponse user) {
        // A null user yields null instead of throwing.
        if (user == null) {
            return null;
        }

        // The id is the only field converted to a domain type; the rest keep their response types.
        UserId id = userIdMapper.map(user.getId());
        String name = user.getName();
        String avatarUrl = user.getAvatarUrl();
        int chaptersCount = user.getChaptersCount();
        String subscriptionType = user.getSubscriptionType();

        return new TopWeeklyReaders.User(id, name, avatarUrl, chaptersCount, subscriptionType);
    }
}
