/*
 * Two navigation modes for the auth flow: STANDARD and START.
 */
package io.book.marketplace.domain.feature.auth.model

enum class AuthNavigationType {
    STANDARD,
    START,
}
