/*
 * Closed set of media channels, with OTHER as the catch-all value.
 */
package io.book.marketplace.domain.feature.onboarding.model

enum class MediaSource {
    FACEBOOK,
    TIKTOK,
    INSTAGRAM,
    INTERNET,
    FRIENDS,
    OTHER
}
