/*
 * Sign-in providers, and Google credentials accept both GOOGLE and APPLE.
 */
package io.book.marketplace.domain.feature.auth.model

enum class AuthProvider {
    APPLE,
    GOOGLE,
    FACEBOOK,
    PASSWORD,
}
