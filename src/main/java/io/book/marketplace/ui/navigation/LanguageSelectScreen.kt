package io.book.marketplace.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageRoute

internal fun LanguageSelectScreen(
    navController: app.callbacks2.Q_2,
): @Composable androidx.compose.animation.f_2.(d2.t_2) -> Unit = {
    val navigateUp = remember(navController) { NavigateUpSelectLanguageHandler(navController) }
    SelectLanguageRoute(navigateUp)
}
