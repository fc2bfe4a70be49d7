/*
 * Closed set of gender choices, with OTHER covering any remaining case.
 */
package io.book.marketplace.domain.feature.onboarding.model

enum class Gender {
    MALE,
    FEMALE,
    OTHER
}
