/*
 * Lists the three sign-in choices a user can pick from.
 */
package io.book.marketplace.ui.feature.authorization

enum class AuthMethod {
    FACEBOOK,
    GOOGLE,
    EMAIL
}
