/*
 * Contract for turning the geo part of profile data into the domain Geo model.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo

interface GeoMapper {
    fun map(from: ProfileInfoData.GeoData): ProfileInfo.Geo
}
