/*
 * Distinguishes a sign-up attempt from a sign-in attempt.
 */
package io.book.marketplace.domain.feature.auth.model

enum class JoinType {
    SIGN_UP,
    SIGN_IN,
}
