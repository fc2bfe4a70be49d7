/*
 * Unlock states of a chapter; ChapterContent treats the first two as available.
 */
package io.book.marketplace.domain.feature.chapter.model

enum class ChapterStatus {
    AVAILABLE, AUTO_UNLOCKED, PAY_REQUIRED
}
