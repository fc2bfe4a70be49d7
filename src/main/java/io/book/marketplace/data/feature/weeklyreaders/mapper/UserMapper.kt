/*
 * Contract for turning one raw weekly readers user entry into the domain TopWeeklyReaders.User.
 */
package io.book.marketplace.data.feature.weeklyreaders.mapper

import io.book.marketplace.data.feature.weeklyreaders.model.TopWeeklyReadersResponse
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders

interface UserMapper {
    fun map(from: TopWeeklyReadersResponse.UserResponse): TopWeeklyReaders.User
}
