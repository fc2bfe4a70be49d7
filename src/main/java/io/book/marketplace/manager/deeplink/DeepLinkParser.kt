/*
 * Turns an incoming uri into a DeepLink. parseRoute picks the route from the last path segment and
 * reads ids from the segments after "books" and "chapters" or from query parameters. routeToUri
 * then maps that route to the in-app navigation uri. parse wraps both steps, adds a fresh id and
 * the authToken query parameter, and logs the result. An exception in those steps is printed, sent
 * to Crashlytics and turned into a null result; an unknown route name or a route missing its
 * required id also gives null.
 */
package io.book.marketplace.manager.deeplink

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.feature.main.MainRoute
import io.book.marketplace.ui.navigation.ContactSupportRoute
import io.book.marketplace.ui.navigation.InboxRoute
import io.book.marketplace.ui.navigation.InviteFriendsRewardRoute
import io.book.marketplace.ui.navigation.NavRoute
import core.Logger
import java.util.UUID

class DeepLinkParser(
    private val logger: Logger
) {

    /**
     * Returns null both for links that match no route and for links that throw while parsing, so
     * callers cannot tell the two apart.
     */
    fun parse(uri: Uri): DeepLink? {
        try {
            val deepLinkRoute: DeepLink.DeepLinkRoute? = parseRoute(uri)
            // When the route is null this block is skipped and execution falls through to the
            // final return null.
            deepLinkRoute?.run {
                val tabNavigationUri = routeToUri(this)
                val id: UUID = UUID.randomUUID()
                val authToken: String? = uri.getQueryParameter("authToken")

                return DeepLink(
                    id = id,
                    route = this,
                    navigationDeepLink = tabNavigationUri,
                    authToken = authToken
                ).also { deepLink ->
                    // Keeps the auth token out of the log.
                    logger.log("DeepLinkParser. Parsed: ${deepLink.copy(authToken = deepLink.authToken?.let { "***" })}")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()

            // The log line marks where the recorded exception came from.
            FirebaseCrashlytics.getInstance().log("DeepLinkParser.parse")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    companion object {

        const val DEEP_LINK_HOST = "bookapp://bookapp.example"

        /**
         * The when is exhaustive over the sealed routes, so a new route does not compile until it
         * gets a branch here. Tab, inbox, support and invite routes go through
         * NavRoute.NavRouteHelpers; the others are built by hand on DEEP_LINK_HOST.
         */
        fun routeToUri(route: DeepLink.DeepLinkRoute): Uri {
            return when (route) {
                DeepLink.DeepLinkRoute.DiscoverRoute -> NavRoute.NavRouteHelpers.toUri(MainRoute.DiscoverRoute)
                DeepLink.DeepLinkRoute.LibraryRoute -> NavRoute.NavRouteHelpers.toUri(MainRoute.LibraryRoute)
                DeepLink.DeepLinkRoute.GiftsRoute -> NavRoute.NavRouteHelpers.toUri(MainRoute.GiftsRoute)
                DeepLink.DeepLinkRoute.ProfileRoute -> NavRoute.NavRouteHelpers.toUri(MainRoute.MyProfileRoute)
                DeepLink.DeepLinkRoute.SearchRoute -> Uri.parse("$DEEP_LINK_HOST/search/${UiDestination.UNKNOWN}")
                is DeepLink.DeepLinkRoute.BookDetails -> Uri.parse("$DEEP_LINK_HOST/book_details/${route.bookId.value}")
                is DeepLink.DeepLinkRoute.Reader -> {
                    route.run {
                        val path                   = chapterId?.let { chapterId ->
                            "reader/${bookId.value}?chapter_id=${chapterId.value}"
                        } ?: "reader/${bookId.value}"

                        Uri.parse("$DEEP_LINK_HOST/$path")
                    }
                }
                DeepLink.DeepLinkRoute.StoreRoute -> Uri.parse("$DEEP_LINK_HOST/replenishment/${UiDestination.PUSH.name}")
                DeepLink.DeepLinkRoute.UserInboxRoute -> NavRoute.NavRouteHelpers.toUri(InboxRoute)
                // The offer's screen reads screen_context, which the route template leaves unfilled.
                DeepLink.DeepLinkRoute.SpecialOfferRoute -> Uri.parse("$DEEP_LINK_HOST/special_offer?screen_context=${UiDestination.PUSH.name}")
                DeepLink.DeepLinkRoute.ContactSupportRoute -> NavRoute.NavRouteHelpers.toUri(ContactSupportRoute)
                is DeepLink.DeepLinkRoute.InviteFriendsReward -> {
                    NavRoute.NavRouteHelpers.toUri( InviteFriendsRewardRoute)
                }
            }
        }



        // Returns the path segment that follows [key], or null if there is none.
        fun getSegmentAfter(uri: Uri, key: String): String? {
            // Uses the first occurrence of key; for /books/42/reader and key books it returns 42,
            // and when key is the last segment getOrNull gives null.
            val path: List<String> = uri.pathSegments
            val index: Int? = path.indexOf(key)
                .takeIf { it >= 0 }
            return index?.let { index ->
                path.getOrNull(index + 1)
            }
        }

        fun parseRoute(deepLinkUri: Uri): DeepLink.DeepLinkRoute? {
            val type = DeepLink.DeepLinkRoute.RouteName.entries.firstOrNull { routeName ->
                routeName.value == (deepLinkUri.pathSegments?.lastOrNull()
                    ?: error("There is no route"))
            }

            // This when is used as a value, so adding a RouteName also needs a branch here.
            return type?.let {
                when (it) {
                    DeepLink.DeepLinkRoute.RouteName.DISCOVER -> DeepLink.DeepLinkRoute.DiscoverRoute
                    DeepLink.DeepLinkRoute.RouteName.LIBRARY -> DeepLink.DeepLinkRoute.LibraryRoute
                    DeepLink.DeepLinkRoute.RouteName.SEARCH -> DeepLink.DeepLinkRoute.SearchRoute
                    DeepLink.DeepLinkRoute.RouteName.GIFTS -> DeepLink.DeepLinkRoute.GiftsRoute
                    DeepLink.DeepLinkRoute.RouteName.USER_INBOX -> DeepLink.DeepLinkRoute.UserInboxRoute
                    DeepLink.DeepLinkRoute.RouteName.SPECIAL_OFFER -> DeepLink.DeepLinkRoute.SpecialOfferRoute
                    DeepLink.DeepLinkRoute.RouteName.PROFILE -> DeepLink.DeepLinkRoute.ProfileRoute
                    DeepLink.DeepLinkRoute.RouteName.CONTACT_SUPPORT -> DeepLink.DeepLinkRoute.ContactSupportRoute
                    DeepLink.DeepLinkRoute.RouteName.STORE -> DeepLink.DeepLinkRoute.StoreRoute
                    DeepLink.DeepLinkRoute.RouteName.INVITE_FRIENDS_REWARD -> {
                        // Without a referrerId query parameter this branch yields null and the
                        // link is dropped.
                        deepLinkUri.getQueryParameter("referrerId")?.let { referrerId ->
                            DeepLink.DeepLinkRoute.InviteFriendsReward(referrerId = UserId(referrerId))
                        }
                    }

                    // Needs a segment after books: /books/42/book_details?clusterId=c gives
                    // BookDetails(42, c), and a path without books gives null.
                    DeepLink.DeepLinkRoute.RouteName.BOOK_DETAILS -> getSegmentAfter(deepLinkUri, "books")?.let {
                        BookId(it)
                    }?.let { bookId ->
                        val clusterId: String? =
                            deepLinkUri.getQueryParameter("clusterId")

                        // This return leaves parseRoute directly from inside the inline let.
                        return DeepLink.DeepLinkRoute.BookDetails(
                            bookId, clusterId
                        )
                    }

                    // /books/42/chapters/7/reader gives Reader(42, 7), /books/42/reader gives
                    // Reader(42, null), and a path with no book id gives null.
                    DeepLink.DeepLinkRoute.RouteName.READER -> {
                        val bookId: BookId? = getSegmentAfter(deepLinkUri, "books")
                            ?.let { BookId(it) }
                        bookId?.let {
                            val chapterId: ChapterId? = getSegmentAfter(deepLinkUri, "chapters")
                                ?.let { ChapterId(it) }

                            return DeepLink.DeepLinkRoute.Reader(bookId, chapterId)
                        }
                    }
                }
            }
        }
    }
}
