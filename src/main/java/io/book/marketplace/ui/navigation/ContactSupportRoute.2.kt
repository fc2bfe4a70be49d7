package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.book.marketplace.ui.feature.contactsupport.SupportScreen

internal fun contactSupportRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SupportScreen(navigateUp = navController::navigateUp, navigateToFeedback = remember(navController) {
        {
            navController.navigate("profile/feedback") {
                // Removes the support screen and everything above "profile" but keeps "profile",
                // so Back from feedback returns to the profile.
                popUpTo("profile") {
                    inclusive = false
                }
            }
        }
    })
}
