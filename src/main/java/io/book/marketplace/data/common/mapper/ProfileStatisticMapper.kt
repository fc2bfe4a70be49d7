/*
 * Contract for turning profile statistic data into the domain ProfileStatistic model.
 */
package io.book.marketplace.data.common.mapper

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData
import io.book.marketplace.domain.common.model.ProfileStatistic

interface ProfileStatisticMapper {

    fun map(from: ProfileInfoData.StatisticData): ProfileStatistic
}
