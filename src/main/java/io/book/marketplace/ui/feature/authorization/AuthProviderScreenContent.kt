/*
 * Composes the auth provider route by building three navigation callbacks from the current
 * NavController and handing them to AuthProviderButton, along with the view model and the back and
 * sign-in callbacks.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import routes.ComposableRouteContent
import coil3.b_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import lambdas.NavigationAction
import lambdas.NavigationCommand

class AuthProviderScreenContent(
    val authViewModel: AuthViewModel,
    val onBack: () -> Unit,
    val onSignIn: () -> Unit,
    val navController: NavController,
) : ComposableRouteContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each callback is remembered with the controller as its key. It keeps the same identity
        // across recompositions and is rebuilt only when a different NavController is passed in.
        val navigateUp = remember(key1 = navController) { NavigationAction(navController, 3) }
        val showError = remember(key1 = navController) { NavigationCommand(navController, 2) }
        val closeScreen = remember(key1 = navController) { b_2(navController, 1) }

        AuthProviderButton(
            authViewModel,
            onBack,
            onSignIn,
            navigateUp,
            showError,
            closeScreen,
        )
    }
}
