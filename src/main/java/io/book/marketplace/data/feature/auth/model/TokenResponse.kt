package io.book.marketplace.data.feature.auth.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of user-getBackupToken: a custom token that signs this account in again.
 */
class TokenResponse(
    @SerializedName("token") val token: String,
)
