package io.book.marketplace.ui.feature.invitefriends

import io.book.marketplace.ui.common.ExecutionMode

/**
 * executionMode is null when nothing runs; NON_BLOCKING while the invite count loads, BLOCKING
 * while the invite link is made.
 */
data class InviteFriendsState(
    val executionMode: ExecutionMode?,
    val isError: Boolean,
    val isInviteSent: Boolean,
    val invitedCount: Int,
) {
    companion object {
        val DEFAULT = InviteFriendsState(
            executionMode = null,
            isError = false,
            isInviteSent = false,
            invitedCount = 0,
        )
    }
}
