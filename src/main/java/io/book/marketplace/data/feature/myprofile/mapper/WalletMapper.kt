/*
 * Contract for turning the wallet section of profile data into the domain Wallet model.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo

interface WalletMapper {
    fun map(from: ProfileInfoData.WalletData): ProfileInfo.Wallet
}
