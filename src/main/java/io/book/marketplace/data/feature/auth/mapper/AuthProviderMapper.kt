/*
 * Converts between provider names and AuthProvider values in both directions. The string direction
 * ignores case, so "google" maps to GOOGLE, and any other name throws IllegalArgumentException.
 */
package io.book.marketplace.data.feature.auth.mapper

import io.book.marketplace.domain.feature.auth.model.AuthProvider

open class AuthProviderMapper {

    fun map(from: String) = when (from.uppercase()) {
        "FACEBOOK" -> AuthProvider.FACEBOOK
        "GOOGLE" -> AuthProvider.GOOGLE
        "APPLE" -> AuthProvider.APPLE
        "PASSWORD" -> AuthProvider.PASSWORD
        else -> throw IllegalArgumentException("Unknown AuthProvider: $from")
    }

    /**
     * The output is always uppercase, so passing it back through map(String) returns the same
     * provider.
     */
    fun map(from: AuthProvider) = when (from) {
        AuthProvider.APPLE -> "APPLE"
        AuthProvider.GOOGLE -> "GOOGLE"
        AuthProvider.FACEBOOK -> "FACEBOOK"
        AuthProvider.PASSWORD -> "PASSWORD"
    }
}
