package io.book.marketplace.ui.feature.invitefriends.additionscreen

/**
 * Three singleton states of the reward screen: no reward, claimed, or pending.
 */
sealed interface RewardScreenStatus {
    object RewardStatusNone : RewardScreenStatus
    object RewardStatusClaimed : RewardScreenStatus
    object RewardStatusPending : RewardScreenStatus
}
