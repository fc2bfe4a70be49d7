/*
 * Converts a TopWeeklyReadersResponse from the data layer into the domain TopWeeklyReaders. It
 * copies the rewards list, converts each user entry through a UserMapper obtained from MapStruct's
 * Mappers factory, and carries the expiry timestamp over unchanged. map drives the conversion and
 * hands the user list to userResponseListToUserList, which calls UserMapper.map once per element.
 */
package io.book.marketplace.data.feature.weeklyreaders.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.feature.weeklyreaders.model.TopWeeklyReadersResponse;
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopWeeklyReadersMapperImpl implements TopWeeklyReadersMapper {

    private final UserMapper userMapper = Mappers.getMapper(UserMapper.class);

    @Override
    public TopWeeklyReaders map(TopWeeklyReadersResponse topWeeklyReadersResponse) {
        // A null response maps to null rather than to an empty object, so callers must check the
        // result.
        if (topWeeklyReadersResponse == null) {
            return null;
        }

        // rewards stays null when the response has none; otherwise it becomes a new ArrayList with
        // the same elements, so later changes to the response's list do not reach the domain
        // object.
        List rewards = null;
        List rewards1 = topWeeklyReadersResponse.getRewards();
        if (rewards1 != null) {
            rewards = new ArrayList(rewards1);
        }

        List<TopWeeklyReaders.User> users = userResponseListToUserList(topWeeklyReadersResponse.getUsers());

        long expireAtTs = topWeeklyReadersResponse.getExpireAtTs();

        return new TopWeeklyReaders(expireAtTs, rewards, users);
    }

    public List<TopWeeklyReaders.User> userResponseListToUserList(List<TopWeeklyReadersResponse.UserResponse> list) {
        // Null in gives null out, while an empty list gives a new empty list.
        if (list == null) {
            return null;
        }

        // The list is presized to the input size and keeps input order; a null element becomes
        // whatever userMapper.map returns for null.
        List<TopWeeklyReaders.User> list1 = new ArrayList<TopWeeklyReaders.User>(list.size());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TopWeeklyReadersResponse.UserResponse userResponse = (TopWeeklyReadersResponse.UserResponse) iterator.next();
            list1.add(userMapper.map(userResponse));
        }
        return list1;
    }
}
