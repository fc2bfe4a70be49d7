/*
 * Builds the app's navigation graph in a NavHostController and checks that navigating to the
 * push-request route stores its UiType argument as the enum value.
 */
package io.book.marketplace.ui.feature.pushrequest

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import io.book.marketplace.ui.navigation.appNavGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushRequestRouteTest {

    // The app's graph hands the push prompt the UiType its ViewModel reads from the route.
    @Test
    fun thePushPromptRouteCarriesItsUiType() {
        // A NavHostController needs a ComposeNavigator to hold the graph's composable
        // destinations.
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The graph's start destination is warmup; appNavGraph adds the app's destinations,
            // including push_request.
            graph = createGraph(startDestination = "warmup") { appNavGraph(this@apply) }
        }

        // The route carries the enum name as a path segment.
        navController.navigate("push_request/${UiType.STANDARD.name}")

        // The argument is read back as a UiType, not as the string in the route.
        @Suppress("DEPRECATION")
        assertEquals(UiType.STANDARD, navController.currentBackStackEntry!!.arguments!!.get("ui_type"))
    }
}
