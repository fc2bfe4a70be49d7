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
         * This uses exact equality, so a current above goal counts as not completed.
         */
        val isCompleted: Boolean
            get() = current == goal
    }
}
