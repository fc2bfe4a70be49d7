/*
 * Holds a user's full profile and fills the id, name and avatar URL of BaseProfileInfo, with
 * nested types for settings, wallet, location and account status. Two flags are computed on each
 * read rather than stored: subscription presence comes from subscriptionType and payer status
 * comes from the attributes list.
 */
package io.book.marketplace.domain.feature.myprofile.model

import io.book.marketplace.domain.common.model.BaseProfileInfo
import io.book.marketplace.domain.common.model.UserId
import java.util.Date

data class ProfileInfo(
    override val id: UserId,
    override val name: String,
    override val avatarUrl: String?,
    val avatarIconId: String?,
    val dateOfBirth: Date?,
    val settings: Settings,
    val wallet: Wallet,
    val isSpecialOfferAvailable: Boolean,
    val isEmailConfirmed: Boolean,
    val accountStatus: AccountStatus?,
    val subscriptionType: String?,
    val isOnboardingCompleted: Boolean,
    val geo: Geo?,
    val attributes: List<String>,
) : BaseProfileInfo {
    /**
     * Any non-null subscriptionType counts, whatever its text.
     */
    val hasSubscription: Boolean
        get() = subscriptionType != null

    /**
     * Needs an exact, case-sensitive match of a whole attribute entry.
     */
    val isPayer: Boolean
        get() = attributes.contains("model_payer")

    enum class SubscriptionType { NONE, PLUS, PLUS_1500_COINS }

    data class Settings(
        val autoUnlockPaidChapters: Boolean,
    )

    data class Wallet(
        val main: Int,
    )

    data class Geo(
        val country: String?,
    )

    enum class AccountStatus {
        BLOCKED,
    }
}
