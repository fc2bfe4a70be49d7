/*
 * Renders the sign-up welcome route by wrapping the AuthViewModel in a ViewModelAction and passing
 * it to SignUpWelcomeWithViewModel.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import routes.ComposableRouteContent
import callbacks.ViewModelAction
import androidx.navigation.NavBackStackEntry
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeWithViewModel

class SignupWelcomeContent(
    val authViewModel: AuthViewModel,
) : ComposableRouteContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Keyed on the view model, the action is created once per view model instance rather than
        // on every recomposition.
        val action = remember(authViewModel) { ViewModelAction(authViewModel, 2) }
        SignUpWelcomeWithViewModel(action)
    }
}
