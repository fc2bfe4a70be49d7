/*
 * Models a parsed deep link: a sealed route hierarchy names each destination, and data classes
 * carry the ids a route needs. Each RouteName value is both the last path segment DeepLinkParser
 * matches and the segment toUriString appends, so changing a value changes which links parse.
 */
package io.book.marketplace.manager.deeplink

import android.net.Uri
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import java.util.UUID

data class DeepLink(
    val id: UUID,
    val route: DeepLinkRoute,
    val navigationDeepLink: Uri,
    val authToken: String?
) {
    sealed class DeepLinkRoute(open val type: RouteName) {
        /**
         * Implemented only by the four main-tab routes: Discover, Library, Gifts and Profile.
         */
        interface TabRoute

        enum class RouteName(val value: String) {
            DISCOVER("discover"),
            LIBRARY("library"),
            GIFTS("gifts"),
            PROFILE("profile"),
            SEARCH("search"),
            STORE("store"),
            USER_INBOX("inbox"),
            SPECIAL_OFFER("special_offer"),
            INVITE_FRIENDS_REWARD("invite_friend_reward"),
            BOOK_DETAILS("book_details"),
            READER("reader"),
            CONTACT_SUPPORT("contact_support")
        }

        object DiscoverRoute : DeepLinkRoute(RouteName.DISCOVER), TabRoute
        object LibraryRoute : DeepLinkRoute(RouteName.LIBRARY), TabRoute
        object GiftsRoute : DeepLinkRoute(RouteName.GIFTS), TabRoute
        object ProfileRoute : DeepLinkRoute(RouteName.PROFILE), TabRoute
        object SearchRoute : DeepLinkRoute(RouteName.SEARCH)
        object StoreRoute : DeepLinkRoute(RouteName.STORE)
        object UserInboxRoute : DeepLinkRoute(RouteName.USER_INBOX)
        object SpecialOfferRoute : DeepLinkRoute(RouteName.SPECIAL_OFFER)
        object ContactSupportRoute : DeepLinkRoute(RouteName.CONTACT_SUPPORT)
        data class InviteFriendsReward(val referrerId: UserId
        ) : DeepLinkRoute(RouteName.INVITE_FRIENDS_REWARD)
        /**
         * clusterId is optional and is read from the clusterId query parameter.
         */
        data class BookDetails(
            val bookId: BookId,
            val clusterId: String?
        ) : DeepLinkRoute(RouteName.BOOK_DETAILS)
        /**
         * A null chapterId means the link names only the book.
         */
        data class Reader(
            val bookId: BookId,
            val chapterId: ChapterId?
        ) : DeepLinkRoute(RouteName.READER)
    }
}
