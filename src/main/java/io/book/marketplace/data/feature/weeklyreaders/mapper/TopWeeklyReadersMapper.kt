/*
 * Contract for turning the raw weekly readers response into the domain TopWeeklyReaders model.
 */
package io.book.marketplace.data.feature.weeklyreaders.mapper

import io.book.marketplace.data.feature.weeklyreaders.model.TopWeeklyReadersResponse
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders

interface TopWeeklyReadersMapper {
    fun map(from: TopWeeklyReadersResponse): TopWeeklyReaders
}
