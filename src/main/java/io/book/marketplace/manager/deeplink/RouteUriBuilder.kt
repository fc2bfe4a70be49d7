package io.book.marketplace.manager.deeplink

import android.net.Uri

/**
 * For callers that name the builder: the same as [toUriString].
 */
object RouteUriBuilder {
    fun toUriString(route: DeepLink.DeepLinkRoute): String = route.toUriString()
}

/**
 * The first path segment is the route's type value, and each route adds its own segments and query
 * parameters after it.
 */
fun DeepLink.DeepLinkRoute.toUriString(): String {
    val baseUri = Uri.parse(DeepLinkParser.DEEP_LINK_HOST)
    val uriBuilder = baseUri.buildUpon()
    uriBuilder.path(this.type.value)

    // This is exhaustive over the sealed routes, so a new route needs a branch here.
    when (this) {
        DeepLink.DeepLinkRoute.ContactSupportRoute,
        DeepLink.DeepLinkRoute.DiscoverRoute,
        DeepLink.DeepLinkRoute.GiftsRoute,
        DeepLink.DeepLinkRoute.LibraryRoute,
        DeepLink.DeepLinkRoute.ProfileRoute,
        DeepLink.DeepLinkRoute.SearchRoute,
        DeepLink.DeepLinkRoute.SpecialOfferRoute,
        DeepLink.DeepLinkRoute.StoreRoute,
        DeepLink.DeepLinkRoute.UserInboxRoute -> Unit

        is DeepLink.DeepLinkRoute.InviteFriendsReward -> {
            uriBuilder.appendQueryParameter("referrerId", referrerId.value)
        }

        is DeepLink.DeepLinkRoute.BookDetails -> {
            uriBuilder.appendPath("books").appendPath(this.bookId.value)
            this.clusterId?.let {
                uriBuilder.appendQueryParameter("clusterId", it)
            }
        }

        is DeepLink.DeepLinkRoute.Reader -> {
            uriBuilder
                .appendPath("books")
                .appendPath(this.bookId.value)

            // Without a chapter, the link ends after the book id, as in /reader/books/42.
            this.chapterId?.let { chapterId ->
                uriBuilder
                    .appendPath("chapters")
                    .appendPath(chapterId.value)
            }
        }
    }

    return uriBuilder.build().toString()
}
