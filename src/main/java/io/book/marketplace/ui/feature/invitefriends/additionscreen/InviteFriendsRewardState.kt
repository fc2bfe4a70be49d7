package io.book.marketplace.ui.feature.invitefriends.additionscreen

import io.book.marketplace.domain.feature.myprofile.model.Profile

/**
 * openAuthorization is set while the profile is anonymous: the invite reward is for an account.
 */
data class InviteFriendsRewardState(
    val isLoading: Boolean = false,
    val openAuthorization: Boolean = false,
)

class InviteFriendsRewardReducer : (InviteFriendsRewardState, Profile) -> InviteFriendsRewardState {
    override fun invoke(state: InviteFriendsRewardState, profile: Profile) =
        state.copy(isLoading = false, openAuthorization = profile.isAnonymous)
}
