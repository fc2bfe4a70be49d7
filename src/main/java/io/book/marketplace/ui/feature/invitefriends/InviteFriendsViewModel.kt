/*
 * Holds the invite-friends screen state and turns screen actions into coroutines on
 * viewModelScope. Load fetches the invited count from the gifts repository, InviteAction hands off
 * to sendInviteCoroutine, and the page open is tracked once from init. State changes only through
 * reduceState copies.
 */
package io.book.marketplace.ui.feature.invitefriends

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.launch

class InviteFriendsViewModel(
    val shareLinkManager: ShareLinkManager,
    val giftsRepository: GiftsRepository,
    val analyticsManager: AnalyticsManager,
    val sendUserEventUseCase: SendUserEventUseCase
) : StateViewModel<InviteFriendsState>(InviteFriendsState.DEFAULT) {

    init {
        viewModelScope.launch {
            trackScreenOpenCoroutine(viewModel = this@InviteFriendsViewModel)
        }
    }

    fun onAction(action: InviteFriendsAction) {
        when (action) {
            InviteFriendsAction.Load -> viewModelScope.launch {
                // Clears any earlier error first, so a retry starts from a clean loading state.
                reduceState { copy(executionMode = ExecutionMode.NON_BLOCKING, isError = false) }
                // getOrNull turns a failed result into null and drops the error itself.
                val inviteFriends = giftsRepository.getInviteFriends().getOrNull()
                // On failure isError becomes true and the previous count is kept; a count of 3
                // stays 3 rather than resetting.
                reduceState {
                    copy(
                        executionMode = null,
                        isError = inviteFriends == null,
                        invitedCount = inviteFriends?.invitedCount ?: invitedCount
                    )
                }
            }

            is InviteFriendsAction.InviteAction -> viewModelScope.launch {
                // Passes this view model so the helper can reduce state and reach its public
                // managers.
                sendInviteCoroutine(this@InviteFriendsViewModel, ADDITION_LOADING_TIME, action.activity)
            }

            // Back and the tutorial are navigation, which the screen does itself.
            InviteFriendsAction.Back, InviteFriendsAction.OpenTutorial -> Unit
        }
    }

    private companion object {
        /**
         * Milliseconds the blocking loader stays up before the share link is requested.
         */
        const val ADDITION_LOADING_TIME = 500L
    }
}
