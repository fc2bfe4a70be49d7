package io.book.marketplace.domain.feature.gifts.model

data class InviteFriendsConfig(
    val levels: List<Level>,
) {
    data class Level(
        val reward: Int,
        val current: Int,
        val goal: Int,
    ) {
        /**
         * A current at or above goal counts as completed.
         */
        val isCompleted: Boolean
            get() = current >= goal
    }
}
