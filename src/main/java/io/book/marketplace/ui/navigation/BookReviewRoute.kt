/*
 * Declares the book review route pattern, with id and review_type path placeholders, and derives
 * its deep link from it.
 */
package io.book.marketplace.ui.navigation

class BookReviewRoute : NavRoute {

    override val route: String
        get() = ROUTE

    override val deepLink: String
        get() = NavRoute.NavRouteHelpers.toDeepLink(this)

    companion object {
        const val ROUTE = "book_review/{id}/{review_type}"

    }

}
