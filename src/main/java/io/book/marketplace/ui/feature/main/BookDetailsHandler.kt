package io.book.marketplace.ui.feature.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import io.book.marketplace.domain.feature.book.model.Book
import routing.RouteArgEncoder

/**
 * Returns a builder lambda that adds the main graph to whichever NavGraphBuilder runs it.
 */
fun MainNavGraphHandler(navController: NavHostController): NavGraphBuilder.() -> Unit {
    return { buildMainNavGraph(navController, this) }
}

fun BookDetailsHandler(navController: NavHostController): (Book) -> Unit {
    return { book -> navigateToBookDetails(navController, book) }
}

/**
 * For id 42 the route starts "book_details/42?title=". The cover URL is encoded so its slashes and
 * query characters don't break route parsing.
 */
private fun navigateToBookDetails(navController: NavController, book: Book) {
    val coverUrl = RouteArgEncoder.encode(book.coverUrl)
    navController.navigate("book_details/${book.id.value}?title=${book.title}&cover_url=$coverUrl")
}
