/*
 * Builds the composable body for the onboarding destination, passing the three caller-supplied
 * click handlers straight to OnboardingRoute in the same order; the back stack entry is not read.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.runtime.Composable
import io.book.marketplace.ui.feature.onboarding.OnboardingRoute

internal fun OnboardingScreen(
    discoverMenuAction: DiscoverMenuAction,
    readerOrTagClickHandler: ReaderOrTagClickHandler,
    fixedRouteClickHandler: FixedRouteClickHandler,
): @Composable androidx.compose.animation.AnimatedContentScope.(androidx.navigation.NavBackStackEntry) -> Unit = {
    OnboardingRoute(
        discoverMenuAction,
        readerOrTagClickHandler,
        fixedRouteClickHandler,
    )
}
