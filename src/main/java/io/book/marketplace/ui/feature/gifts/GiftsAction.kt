package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.CommunityGift

/**
 * Every user event on the gifts screen. Login, Profile2, ViewCommunity and OpenUrl go to
 * GiftsActionHandler callbacks. All others go to GiftsViewModel.onAction.
 */
sealed interface GiftsAction {
    data object Dismiss : GiftsAction

    data object Retry : GiftsAction

    data object Refresh : GiftsAction

    data object Close : GiftsAction

    data class ShareGift(
        val communityGift: CommunityGift,
    ) : GiftsAction

    data object Back : GiftsAction

    data object Expand : GiftsAction

    data object Collapse : GiftsAction

    data class ClaimGift(
        val id: String,
    ) : GiftsAction

    data object OpenRules : GiftsAction

    data object OpenHistory : GiftsAction

    data object Login : GiftsAction

    data object Profile2 : GiftsAction

    data object InviteFriends2 : GiftsAction

    data object WeeklyContest : GiftsAction

    /**
     * Only the gift's url is used when this action is handled.
     */
    data class OpenUrl(
        val communityGift: CommunityGift,
    ) : GiftsAction

    data object ViewCommunity : GiftsAction

    data object Reload : GiftsAction

    data object Share : GiftsAction

    data object ScrollToTop : GiftsAction

    data object Purchase2 : GiftsAction

    data object DismissBanner : GiftsAction
}
