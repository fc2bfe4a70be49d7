/*
 * Three states for a gift, each with its own boolean shortcut so callers avoid comparing
 * constants.
 */
package io.book.marketplace.domain.feature.gifts.model

enum class GiftStatus {
    IN_PROGRESS,
    COMPLETED,
    RECEIVED;

    val isProgress get() = this == IN_PROGRESS

    val isCompleted get() = this == COMPLETED

    val isReceived get() = this == RECEIVED

}
