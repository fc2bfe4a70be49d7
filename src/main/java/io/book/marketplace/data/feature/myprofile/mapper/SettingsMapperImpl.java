/*
 * Converts settings data into the domain Settings, carrying its single auto-unlock flag; null
 * input yields null.
 */
package io.book.marketplace.data.feature.myprofile.mapper;

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData;
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo;

public class SettingsMapperImpl implements SettingsMapper {

    @Override
    public ProfileInfo.Settings map(final ProfileInfoData.SettingsData data) {
        if ( data == null ) {
            return null;
        }

        // A null flag becomes false, so an unset preference means paid chapters are not unlocked
        // automatically.
        final boolean autoUnlockPaidChapters = data.autoUnlockPaidChapters != null ? data.autoUnlockPaidChapters : false;

        final ProfileInfo.Settings settings = new ProfileInfo.Settings( autoUnlockPaidChapters );

        return settings;
    }
}
