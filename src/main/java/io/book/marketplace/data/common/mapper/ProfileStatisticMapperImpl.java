/*
 * Converts the nested StatisticData of ProfileInfoData into a ProfileStatistic by unboxing its two
 * nullable counters into primitive ints.
 */
package io.book.marketplace.data.common.mapper;

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData;
import io.book.marketplace.domain.common.model.ProfileStatistic;

public class ProfileStatisticMapperImpl implements ProfileStatisticMapper {

    @Override
    public ProfileStatistic map(ProfileInfoData.StatisticData param) {
        if ( param == null ) {
            return null;
        }

        // An absent counter becomes 0 instead of failing on unboxing; for example,
        // chaptersUnlockedCount null and bonusesReceivedCount 3 give ProfileStatistic(0, 3).
        int chaptersUnlockedCount = 0;
        if ( param.chaptersUnlockedCount != null ) {
            chaptersUnlockedCount = param.chaptersUnlockedCount;
        }
        int bonusesReceivedCount = 0;
        if ( param.bonusesReceivedCount != null ) {
            bonusesReceivedCount = param.bonusesReceivedCount;
        }

        ProfileStatistic profileStatistic = new ProfileStatistic( chaptersUnlockedCount, bonusesReceivedCount );

        return profileStatistic;
    }
}
