/*
 * Declares the invite friends reward route, which takes no arguments, and builds its deep link
 * from that route.
 */
package io.book.marketplace.ui.navigation

public object InviteFriendsRewardRoute : NavRoute {
    override val route: String
        get() = "invite_friends_reward"

    override val deepLink: String
        get() = NavRoute.NavRouteHelpers.toDeepLink(this)
}
