package io.book.marketplace.ui.feature.invitefriends

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.launch

class InviteFriendsViewModel(
    val shareLinkManager: ShareLinkManager,
    val giftsRepository: GiftsRepository,
    val analyticsManager: AnalyticsManager,
    val sendUserEventUseCase: SendUserEventUseCase
) : StateViewModel<InviteFriendsState>(InviteFriendsState.DEFAULT) {

    /**
     * Launched in viewModelScope, so tracking runs once per view model instance and is cancelled
     * when it is cleared, not repeated on configuration changes.
     */
    init {
        viewModelScope.launch {
            trackScreenOpenCoroutine(viewModel = this@InviteFriendsViewModel)
        }
    }
}
