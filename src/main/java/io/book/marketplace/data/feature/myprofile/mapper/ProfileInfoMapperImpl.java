/*
 * Converts a ProfileInfoData record into the domain ProfileInfo. The user id, date of birth,
 * settings, wallet and account status are handed to their own mappers, and geo is mapped inline.
 * Nullable boolean flags become false when absent, and onboarding is reduced to whether it is
 * present at all. A null input yields null.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

import org.mapstruct.factory.Mappers;

import io.book.marketplace.data.common.mapper.FirebaseTimestampMapper;
import io.book.marketplace.data.common.mapper.UserIdMapper;
import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData;
import io.book.marketplace.domain.common.model.UserId;
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each delegate mapper below is fetched once from Mappers, when this instance is created,
 * and reused for every map call.
 */
public class ProfileInfoMapperImpl implements ProfileInfoMapper {
    private final UserIdMapper userIdMapper = Mappers.getMapper(UserIdMapper.class);
    private final FirebaseTimestampMapper firebaseTimestampMapper = Mappers.getMapper(FirebaseTimestampMapper.class);
    private final SettingsMapper settingsMapper = Mappers.getMapper(SettingsMapper.class);
    private final WalletMapper walletMapper = Mappers.getMapper(WalletMapper.class);
    private final AccountStatusMapper accountStatusMapper = Mappers.getMapper(AccountStatusMapper.class);

    /**
     * Does the same conversion as GeoMapperImpl.map: a null geo gives a null Geo, and otherwise
     * only the country is kept.
     */
    public ProfileInfo.Geo geoDataToGeo(ProfileInfoData.GeoData geoData) {
        if (geoData == null) {
            return null;
        } else {
            String country = geoData.country;
            return new ProfileInfo.Geo(country);
        }
    }

    @Override
    public ProfileInfo map(ProfileInfoData profileInfoData) {
        if (profileInfoData == null) {
            return null;
        } else {
            Date dateOfBirth = null;
            // The timestamp mapper is called only for a present date of birth, so a missing date
            // stays null and never reaches it.
            if (profileInfoData.dateOfBirth != null) {
                dateOfBirth = this.firebaseTimestampMapper.mapToDate(profileInfoData.dateOfBirth);
            }

            List<String> attributes = null;
            if (profileInfoData.attributes != null) {
                // Copies into a new ArrayList so the domain object does not share the data
                // object's list, and a null list stays null.
                attributes = new ArrayList<String>(profileInfoData.attributes);
            }

            // These delegates are called even when their field is null. The settings and wallet
            // mappers shown here return null for null, while the id and account status results for
            // null depend on their mappers.
            UserId userId = this.userIdMapper.map(profileInfoData.id);
            String name = profileInfoData.name;
            String avatarUrl = profileInfoData.avatarUrl;
            String avatarIconId = profileInfoData.avatarIconId;
            ProfileInfo.Settings settings = this.settingsMapper.map(profileInfoData.settings);
            ProfileInfo.Wallet wallet = this.walletMapper.map(profileInfoData.wallet);
            // Unboxes with a false default: Boolean.TRUE gives true, and both null and FALSE give
            // false.
            boolean isSpecialOfferAvailable = profileInfoData.isSpecialOfferAvailable != null ? profileInfoData.isSpecialOfferAvailable : false;
            boolean isEmailConfirmed = profileInfoData.isEmailConfirmed != null ? profileInfoData.isEmailConfirmed : false;
            ProfileInfo.AccountStatus accountStatus = this.accountStatusMapper.map(profileInfoData.accountStatus);
            // The data field subscriptionType fills the domain value passed as subscription.
            String subscription = profileInfoData.subscriptionType;
            ProfileInfo.Geo geo = this.geoDataToGeo(profileInfoData.geo);
            // Only presence matters here: any non-null onboarding value makes this true, whatever
            // it contains.
            boolean isOnboardingAvailable = profileInfoData.onboarding != null;
            // Arguments must follow the ProfileInfo constructor order, in which geo comes after
            // isOnboardingAvailable and before attributes.
            return new ProfileInfo(userId, name, avatarUrl, avatarIconId, dateOfBirth, settings, wallet, isSpecialOfferAvailable, isEmailConfirmed, accountStatus, subscription, isOnboardingAvailable, geo, attributes);
        }
    }
}
