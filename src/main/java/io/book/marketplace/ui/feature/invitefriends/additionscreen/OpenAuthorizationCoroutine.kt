package io.book.marketplace.ui.feature.invitefriends.additionscreen

import androidx.compose.runtime.State

/**
 * Calls openAuthorization only when the current reward state has openAuthorization set; otherwise
 * it does nothing.
 */
suspend fun openAuthorizationCoroutine(
    openAuthorization: () -> Unit,
    state: State<InviteFriendsRewardState>
) {
    if (state.value.openAuthorization)
        openAuthorization.invoke()
}
