/*
 * Closed set of age brackets, stored as plain enum constants.
 */
package io.book.marketplace.domain.feature.onboarding.model

enum class AgeRange {
    RANGE_18_24,
    RANGE_25_34,
    RANGE_35_44,
    RANGE_45_54,
    RANGE_55
}
