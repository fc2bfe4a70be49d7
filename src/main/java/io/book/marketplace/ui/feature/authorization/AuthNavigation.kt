/*
 * Builds the authorization navigation: a shared NavHost that routes between the provider choice,
 * one screen per provider, password reset and a welcome screen. Two entry points wrap it and
 * differ only in what they do once their view model reports done. A sign-up event from the view
 * model pushes the welcome route with the name and avatar encoded into it. Each entry point
 * watches its done flag in a LaunchedEffect.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.text.spans.Formatting
import com.facebook.CallbackManager
import io.book.marketplace.ui.feature.authorization.email.AuthEmailScreen
import io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordRoute
import io.book.marketplace.ui.feature.authorization.facebook.AuthFacebookScreen
import io.book.marketplace.ui.feature.authorization.facebook.LocalCallbackManager
import io.book.marketplace.ui.feature.authorization.google.AuthGoogleScreen
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeWithViewModel
import kotlinx.coroutines.flow.collect

/**
 * The sign-in flow's own graph: the provider choice, one screen per provider, password reset and,
 * after a sign-up, the welcome screen. A finished welcome ends the flow through showSignIn.
 */
@Composable
fun AuthNavHost(
    viewModel: BaseAuthViewModel,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    // Keyed on viewModel and navController, so collection restarts if either changes, and it runs
    // for as long as this composable stays in composition.
    LaunchedEffect(viewModel, navController) {
        viewModel.signUpInfoEvents.events.collect { info ->
            val name = info?.name?.let { Formatting.encodeBase64(it) }.orEmpty()
            // Both values pass through Formatting.encodeBase64 before going into the route's query
            // string. A null info, name or avatar becomes an empty string, giving for example
            // "signup_welcome?name=&avatar=".
            val avatar = info?.avatarUrl?.let { Formatting.encodeBase64(it) }.orEmpty()
            navController.navigate("signup_welcome?name=$name&avatar=$avatar") {
                // Without inclusive, every entry above auth_providers is popped and auth_providers
                // itself stays, so pressing back on the welcome screen lands on the provider
                // choice.
                popUpTo("auth_providers")
            }
        }
    }
    NavHost(navController = navController, startDestination = "auth_providers") {
        composable(route = "auth_providers") {
            AuthScreen(
                viewModel = viewModel,
                onPrivacyClick = onPrivacyClick,
                onTermsClick = onTermsClick,
                onFacebookAuthSelected = { navController.navigate("auth_facebook") },
                onGoogleAuthSelected = { navController.navigate("auth_google") },
                onEmailAuthSelected = { navController.navigate("auth_email") },
            )
        }
        composable(route = "auth_facebook") {
            // remember inside the destination gives one CallbackManager per visit to
            // auth_facebook, which LocalCallbackManager shares with the Facebook screen below.
            val callbackManager = remember { CallbackManager.Factory.create() }
            CompositionLocalProvider(LocalCallbackManager provides callbackManager) {
                AuthFacebookScreen(viewModel.facebookAuth) { navController.popBackStack() }
            }
        }
        composable(route = "auth_google") {
            AuthGoogleScreen(viewModel.googleAuth) { navController.popBackStack() }
        }
        composable(route = "auth_email") {
            AuthEmailScreen(
                viewModel = viewModel.emailAuth,
                onBackPressed = { navController.popBackStack() },
                onForgotPasswordClick = { navController.navigate("reset_password") },
            )
        }
        composable(route = "reset_password") {
            ResetPasswordRoute { navController.popBackStack() }
        }
        // Both arguments are declared nullable, but the navigate call above always supplies them,
        // possibly as empty strings.
        composable(
            route = "signup_welcome?name={name}&avatar={avatar}",
            arguments = listOf(
                navArgument(name = "name") { type = NavType.StringType; nullable = true },
                navArgument(name = "avatar") { type = NavType.StringType; nullable = true },
            )
        ) {
            // Finishing the welcome screen calls showSignIn on the flow's view model.
            SignUpWelcomeWithViewModel { viewModel.showSignIn() }
        }
    }
}

/**
 * The first screen of a signed-out user: once signed in (or skipped as a guest) it goes on to
 * warm-up through [configureSystemBars].
 */
@Composable
fun AuthStartNavigation(
    configureSystemBars: () -> Unit,
    onNavigateUp: () -> Unit,
    onClearAuthSession: () -> Unit,
) {
    val viewModel = hiltViewModel<StartAuthViewModel>()
    val isDone by viewModel.state.collectAsState()
    // Reruns only when isDone changes, so configureSystemBars is called once per switch to true,
    // not on every recomposition.
    LaunchedEffect(isDone) {
        if (isDone) configureSystemBars()
    }
    AuthNavHost(viewModel, onNavigateUp, onClearAuthSession)
}

/**
 * The sign-in wall opened from a gated action; it closes through [navigateUp] once signed in.
 */
@Composable
fun AuthNavigation(
    navigateUp: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
) {
    val viewModel = hiltViewModel<StandardAuthViewModel>()
    val isDone by viewModel.isDone.collectAsState()
    // Same pattern as above: navigateUp runs once each time isDone becomes true.
    LaunchedEffect(isDone) {
        if (isDone) navigateUp()
    }
    AuthNavHost(viewModel, onPrivacyClick, onTermsClick)
}
