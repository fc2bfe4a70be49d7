package io.book.marketplace.manager.deeplink

import android.net.Uri

/**
 * For callers that name the builder: the same as [toUriString].
 */
object RouteUriBuilder {
    fun toUriString(route: DeepLink.DeepLinkRoute): String = route.toUriString()
}

/**
 * Each route adds its own segments and query parameters, and the route's type value comes last, the
 * segment DeepLinkParser reads the route from.
 */
fun DeepLink.DeepLinkRoute.toUriString(): String {
    // The app's own link form, the one DeepLinksManager accepts (shortcuts, the player's
    // notification and shared links are opened through it); DEEP_LINK_HOST is only for in-app
    // navigation.
    val baseUri = Uri.parse("bookshelf://bookshelf.example")
    val uriBuilder = baseUri.buildUpon()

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

            // Without a chapter, the route name follows the book id, as in /books/42/reader.
            this.chapterId?.let { chapterId ->
                uriBuilder
                    .appendPath("chapters")
                    .appendPath(chapterId.value)
            }
        }
    }

    return uriBuilder.appendPath(this.type.value).build().toString()
}
