/*
 * Builds the composable body for the language selection destination, giving SelectLanguageRoute a
 * handler that goes back with navigateUp.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageRoute

internal fun LanguageSelectScreen(
    navController: androidx.navigation.NavHostController,
): @Composable androidx.compose.animation.AnimatedContentScope.(androidx.navigation.NavBackStackEntry) -> Unit = {
    val navigateUp = remember(navController) { NavigateUpSelectLanguageHandler(navController) }
    SelectLanguageRoute(navigateUp)
}
