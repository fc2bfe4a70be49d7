package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import browser.UrlOpener
import io.book.marketplace.ui.feature.contactsupport.SupportScreen

internal fun contactSupportRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // The help center is a web page; the graph has no feedback route of its own.
    SupportScreen(onBackPressed = { navController.navigateUp() }, openHelpCenter = remember(navController) {
        {
            UrlOpener.open(navController.context, "https://bookreader.example/help-center")
        }
    })
}
