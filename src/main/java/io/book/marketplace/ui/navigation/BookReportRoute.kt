package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.bookreport.BookReportRoute as BookReportScreenRoute

internal class BookReportRoute(private val navigator: NavHostController) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The callback is remembered and only recreated when the navigator changes
        val onNavigateUp = remember(navigator) { BookReportNavigateUp(navigator) }
        // The alias names the screen's route function, not this class's constructor.
        BookReportScreenRoute(onNavigateUp)
    }
}
