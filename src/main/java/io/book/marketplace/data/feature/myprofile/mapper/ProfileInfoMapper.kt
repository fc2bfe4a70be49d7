/*
 * Contract for converting the whole profile data object into the domain ProfileInfo model.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo

interface ProfileInfoMapper {

    fun map(from: ProfileInfoData): ProfileInfo
}
