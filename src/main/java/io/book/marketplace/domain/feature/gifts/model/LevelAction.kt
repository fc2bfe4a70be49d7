/*
 * Lists six level actions; declaration order fixes each constant's ordinal.
 */
package io.book.marketplace.domain.feature.gifts.model

enum class LevelAction {
    LOGIN,
    PROFILE,
    DAILY_BONUS,
    VISIT_RANK,
    INVITE_FRIENDS,
    WEEKLY_CONTEST;
}
