/*
 * Contract for converting the settings section of profile data into the domain Settings model.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo

interface SettingsMapper {
    fun map(from: ProfileInfoData.SettingsData): ProfileInfo.Settings
}
