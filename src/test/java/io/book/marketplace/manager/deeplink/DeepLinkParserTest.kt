/*
 * Pins down both directions of DeepLinkParser. parseRoute turns external bookshelf links into
 * DeepLink.DeepLinkRoute values, and returns null when a path is unknown or a required query
 * parameter is absent. routeToUri turns routes into the app's bookapp navigation links. One test
 * also checks that a route's own toUriString output parses back to an equal route.
 */
package io.book.marketplace.manager.deeplink

import android.app.Application
import android.net.Uri
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkParserTest {

    /**
     * Robolectric supplies a working Uri.parse for these plain string links.
     */
    private fun route(link: String) = DeepLinkParser.parseRoute(Uri.parse(link))

    @Test
    fun bookDetailsLinkGivesTheBookAndItsCluster() {
        // The path segment gives BookId 42, and the clusterId query value becomes the cluster
        // string.
        assertEquals(
            DeepLink.DeepLinkRoute.BookDetails(BookId("42"), "featured"),
            route("bookshelf://bookshelf.example/books/42/book_details?clusterId=featured")
        )
    }

    @Test
    fun readerLinkGivesTheBookAndOptionalChapter() {
        assertEquals(DeepLink.DeepLinkRoute.Reader(BookId("42"), ChapterId("7")), route("bookshelf://bookshelf.example/books/42/chapters/7/reader"))
        // Without the chapters segment the link still matches, with a null chapter.
        assertEquals(DeepLink.DeepLinkRoute.Reader(BookId("42"), null), route("bookshelf://bookshelf.example/books/42/reader"))
    }

    @Test
    fun inviteRewardNeedsItsReferrer() {
        assertEquals(
            DeepLink.DeepLinkRoute.InviteFriendsReward(UserId("u-1")),
            route("bookshelf://bookshelf.example/invite_friend_reward?referrerId=u-1")
        )
        // Without referrerId there is no route at all, rather than a route with an empty referrer.
        assertNull(route("bookshelf://bookshelf.example/invite_friend_reward"))
    }

    @Test
    fun tabsAndUnknownRoutes() {
        assertEquals(DeepLink.DeepLinkRoute.StoreRoute, route("bookshelf://bookshelf.example/store"))
        assertEquals(DeepLink.DeepLinkRoute.UserInboxRoute, route("bookshelf://bookshelf.example/inbox"))
        assertNull(route("bookshelf://bookshelf.example/nowhere"))
    }

    @Test
    fun builtLinksAreReadBackAsTheirRoute() {
        val reader = DeepLink.DeepLinkRoute.Reader(BookId("9"), ChapterId("3"))
        // BookId 9 and ChapterId 3 fill the books and chapters segments, the same shape parseRoute
        // reads back.
        assertEquals("bookshelf://bookshelf.example/books/9/chapters/3/reader", reader.toUriString())
        assertEquals(reader, route(reader.toUriString()))
    }

    @Test
    fun routesMapToInAppNavigationLinks() {
        assertEquals(
            "bookapp://bookapp.example/reader/42?chapter_id=7",
            DeepLinkParser.routeToUri(DeepLink.DeepLinkRoute.Reader(BookId("42"), ChapterId("7"))).toString()
        )
        // The cluster c is dropped: the navigation link carries only the book id.
        assertEquals("bookapp://bookapp.example/book_details/42", DeepLinkParser.routeToUri(DeepLink.DeepLinkRoute.BookDetails(BookId("42"), "c")).toString())
        assertEquals("bookapp://bookapp.example/library", DeepLinkParser.routeToUri(DeepLink.DeepLinkRoute.LibraryRoute).toString())
        // The offer screen needs its screen context.
        assertEquals("bookapp://bookapp.example/special_offer?screen_context=PUSH",
            DeepLinkParser.routeToUri(DeepLink.DeepLinkRoute.SpecialOfferRoute).toString())
    }
}
