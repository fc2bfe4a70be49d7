/*
 * Marks the invite-friends reward state as loading, then passes the observed profile stream to
 * InviteFriendsRewardReducer for state updates.
 */
package io.book.marketplace.ui.feature.invitefriends.additionscreen

import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel as BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class InviteFriendsRewardViewModel(
    observeProfileUseCase: ObserveProfileUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel<InviteFriendsRewardState>(initialState = InviteFriendsRewardState()) {
    init {
        reduceState { copy(isLoading = true) }
        // filterNotNull drops null profiles and distinctUntilChanged skips one equal to the
        // previous emission, so the reducer runs only on real changes.
        updateStateOnEach(
            reducer = InviteFriendsRewardReducer(),
            flow = observeProfileUseCase().filterNotNull().distinctUntilChanged()
        )
    }
}
