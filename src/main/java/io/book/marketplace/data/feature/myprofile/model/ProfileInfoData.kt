/*
 * Describes a user profile as read from Firestore, with nested settings, wallet, geo and statistic
 * types. Each property is a @JvmField named by @PropertyName, so Firestore maps document keys such
 * as avatar_url onto the public Java fields. Every constructor parameter has a default, so Kotlin
 * also emits a no-argument constructor, which Firestore's class mapper relies on.
 */
package io.book.marketplace.data.feature.myprofile.model

import com.google.gson.annotations.SerializedName
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * Built without arguments, wallet starts as WalletData(0), geo as an empty GeoData, and both
 * Boolean flags as false, while the other fields stay null.
 */
class ProfileInfoData(
    @PropertyName("id") @JvmField val id: String? = null,
    @PropertyName("name") @JvmField val name: String? = null,
    @PropertyName("avatar_url") @JvmField val avatarUrl: String? = null,
    @PropertyName("avatar_icon_id") @JvmField val avatarIconId: String? = null,
    @PropertyName("date_of_birth") @JvmField val dateOfBirth: Timestamp? = null,

    @PropertyName("settings") @JvmField val settings: SettingsData? = null,
    @PropertyName("wallet") @JvmField val wallet: WalletData? = WalletData(0),
    @PropertyName("geo") @JvmField val geo: GeoData? = GeoData(),

    @PropertyName("is_special_offer_available") @JvmField val isSpecialOfferAvailable: Boolean? = false,
    @PropertyName("attributes") @JvmField val attributes: List<String> = emptyList(),

    @PropertyName("onboarding") @JvmField val onboarding: Any? = null,
    @PropertyName("email_confirmed") @JvmField val isEmailConfirmed: Boolean? = false,
    @PropertyName("account_status") @JvmField val accountStatus: String? = null,
    @PropertyName("subscription_type") @JvmField val subscriptionType: String? = null
) {
    class SettingsData(
        @PropertyName("auto_unlock_paid_chapters") @JvmField val autoUnlockPaidChapters: Boolean? = null
    )

    class WalletData(
        @PropertyName("main") @JvmField val main: Int? = null
    )

    class GeoData(
        @PropertyName("country") @JvmField val country: String? = null
    )

    /**
     * StatisticData also carries Gson names, so the same class can map both Firestore documents
     * and JSON.
     */
    class StatisticData(
        @PropertyName("chapters_unlocked_count")
        @SerializedName("chapters_unlocked_count")
        @JvmField
        val chaptersUnlockedCount: Int? = null,

        @PropertyName("bonuses_received_count")
        @SerializedName("bonuses_received_count")
        @JvmField
        val bonusesReceivedCount: Int? = null
    )
}
