/*
 * Builds the content for the adult-content disclaimer destination. The disclaimer's back callback
 * goes to navigateUp, and its continue callback becomes a route into the reader for the chosen
 * book and audio choice.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerScreen

fun AdultContentComposable(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AdultContentDisclaimerScreen(
        navController::navigateUp,
        { bookId: BookId, openAudio: Boolean ->
            // Replace the disclaimer with the reader for the chosen book
            navController.navigateUp()
            // For bookId.value 42 and openAudio true, the route is reader/42?open_audio=true.
            navController.navigate("reader/" + bookId.value + "?open_audio=" + openAudio)
        },
    )
}
