/*
 * Three outcomes for a batch unlock: offered with a discount, offered without one, or not offered.
 */
package io.book.marketplace.domain.feature.chapter.model

enum class BatchUnlockStatus {
    AVAILABLE_WITH_DISCOUNT,
    AVAILABLE,
    UNAVAILABLE
}
