package io.book.marketplace.ui.feature.invitefriends

import io.book.marketplace.domain.base.invoke

/**
 * Records the page open: logs it to analytics, then sends the visit user event through the use
 * case.
 */
suspend fun trackScreenOpenCoroutine(viewModel: InviteFriendsViewModel) {
    viewModel.analyticsManager.logPageOpen(null, "invite_friends")
    viewModel.sendUserEventUseCase("visit_invite_friends_page")
}
