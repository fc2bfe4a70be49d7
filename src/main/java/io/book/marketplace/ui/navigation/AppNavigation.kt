/*
 * Hosts the app's navigation graph and turns view model state into navigation and notification UI.
 * AppNavigationWrapper delegates to AppNavigationSurface, which picks a start route from the login
 * status, builds the NavHost from appNavGraph and then renders RenderNavigationState. That
 * composable collects the view model's state flow and hands each state to the notification overlay
 * and to AdditionalRoutingHandler. The handler starts a coroutine for each new screen event,
 * navigates according to the event's type, and prints navigation exceptions instead of rethrowing
 * them.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import io.book.marketplace.manager.deeplink.DeepLink.DeepLinkRoute
import io.book.marketplace.ui.AppScreenState
import io.book.marketplace.ui.AppScreenViewModel
import io.book.marketplace.ui.uikit.DonationButton
import io.book.marketplace.ui.uikit.DonationToggle
import io.book.marketplace.ui.uikit.AnimatedContainer
import app.reader.theme.SpacingTokens

@Composable
fun AdditionalRoutingHandler(
    viewModel: AppScreenViewModel,
    state: AppScreenState,
    navController: NavHostController
) {
    // Nothing runs while openScreen is null. The effect is keyed on the event, so recomposing with
    // an equal event does not navigate again, while a different event cancels the running effect
    // and starts a new one.
    state.openScreen?.let { openScreen ->
        LaunchedEffect(openScreen) {
            try {
                when (openScreen) {
                    is AppScreenState.ScreenEvent.BookOpened -> {
                        // BookOpened, Back and Idle call onStartupComplete before they navigate.
                        // DeepLinkEvent calls it afterwards, and Closed does not call it here.
                        viewModel.onStartupComplete()
                        navController.navigate("reader/${openScreen.bookId.value}")
                    }

                    is AppScreenState.ScreenEvent.Closed -> {
                        // For Closed, the view model decides what to navigate to, using this
                        // controller.
                        viewModel.handleDeepLinkNavigation(navController)
                    }

                    is AppScreenState.ScreenEvent.DeepLinkEvent -> {
                        // Pops back to the main route and keeps it. If main is not on the back
                        // stack, nothing is popped.
                        navController.popBackStack("main", false)
                        val deepLink = openScreen.link
                        // Tab routes are not opened through their uri here: the main screen's own tab
                        // host opens them (MainScreen's HandleDeepLink) and clears the event.
                        val uri: Uri? = if (deepLink.route !is DeepLinkRoute.TabRoute) {
                            deepLink.navigationDeepLink
                        } else {
                            null
                        }
                        // A null uri covers tab routes and links with no navigationDeepLink. In
                        // that case nothing is navigated and onStartupComplete is not called here.
                        if (uri != null) {
                            try {
                                navController.navigate(uri)
                            } catch (e: Exception) {
                                // The inner catch lets finally still run onStartupComplete when
                                // navigate fails, for example on a uri the graph does not match.
                                e.printStackTrace()
                            } finally {
                                viewModel.onStartupComplete()
                            }
                        }
                    }

                    is AppScreenState.ScreenEvent.Back -> {
                        viewModel.onStartupComplete()
                        navController.navigate("subscriptions")
                    }

                    AppScreenState.ScreenEvent.Idle -> {
                        viewModel.onStartupComplete()
                        navController.navigate("account_block") {
                            // popUpTo(0) targets destination id 0 and is used here to clear the
                            // back stack, so account_block is left as the only entry.
                            popUpTo(0)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

@Composable
fun AppNavigationWrapper(
    viewModel: AppScreenViewModel,
    navController: NavHostController,
    modifier: Modifier
) {
    AppNavigationSurface(viewModel, navController, modifier)
}

@Composable
fun AppNavigationSurface(
    viewModel: AppScreenViewModel,
    navController: NavHostController,
    modifier: Modifier
) {
    Surface(modifier = modifier) {
        // A logged-in user starts at warmup, and anyone else starts at authorization_start.
        val initialRoute = if (viewModel.authRepository.isLoggedIn()) {
            "warmup"
        } else {
            "authorization_start"
        }
        NavHost(
            navController = navController,
            startDestination = initialRoute,
        ) {
            appNavGraph(navController)
        }

        // It is placed after the NavHost inside the Surface, so the notification overlay is drawn
        // above the current screen.
        RenderNavigationState(viewModel, navController)
    }
}

@Composable
fun RenderNavigationState(viewModel: AppScreenViewModel, navController: NavHostController) {
    // Each value emitted by the state flow triggers recomposition of the overlay and of the
    // routing handler.
    val state by viewModel.stateFlow.collectAsState()

    InAppNotificationOverlay(state)
    AdditionalRoutingHandler(viewModel, state, navController)
}

@Composable
private fun InAppNotificationOverlay(state: AppScreenState) {
    // The notification slides in from the top.
    AnimatedContainer(state.showNotification, enabled = true) {
        // If there is no lastNotification, the container shows nothing, even when showNotification
        // is true.
        state.lastNotification?.let { notification ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacingTokens.padding)
            ) {
                // Each notification type has its own widget. Both get the coin amount, and the
                // daily bonus also gets whether it was doubled.
                when (notification) {
                    is InAppNotification.AccountCredited -> {
                        DonationButton(notification.coins)
                    }

                    is InAppNotification.DailyReadingBonusReceived -> {
                        DonationToggle(notification.coins, notification.isDoubled)
                    }
                }
            }
        }
    }
}
