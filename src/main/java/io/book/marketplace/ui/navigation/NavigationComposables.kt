/*
 * Exposes the account block destination's content through a static field. The field holds a
 * stateless singleton, so every caller shares one instance without constructing it.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.accountblock.AccountBlockScreen

internal object NavigationComposables {
    @JvmField
    val accountBlockLambda: ComposableRouteContent = AccountBlockRoute

    object AccountBlockRoute : ComposableRouteContent {
        @Composable
        override fun invoke(
            scope: AnimatedContentScope,
            it: NavBackStackEntry,
        ) {
            // The scope and entry arguments are ignored. The screen takes no arguments.
            AccountBlockScreen()
        }
    }
}
