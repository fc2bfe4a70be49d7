/*
 * Hosts the app's Compose UI. After the base onCreate it registers the lifecycle observer, then
 * sets content that derives a text size from the window width. The content is wrapped in the theme
 * and the window-size local, and an AppState built from the view model and nav controller goes to
 * the navigation wrapper.
 */
package io.book.marketplace.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.reader.theme.ReaderTheme
import appstate.AppState
import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.manager.AppActivityLifecycle
import io.book.marketplace.ui.common.LocalWindowSize
import io.book.marketplace.ui.navigation.AppNavigationWrapper
import io.book.marketplace.utils.ui.StringResources

/**
 * The main activity StartActivity opens once the app is initialised: hosts the navigation graph.
 * ActivityComponentImpl sets the fields below on the first context-available callback.
 */
class AppActivity : HiltComponentActivity() {
    /**
     * These are lateinit, so reading any of them before the component sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenSizeRepository: TextSizeRepository
    lateinit var appActivityLifecycle: AppActivityLifecycle
    lateinit var appTextCreator: StringResources

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes such as
     * rotation.
     */
    private val viewModel: AppScreenViewModel by viewModels()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Managers that wait for the app to be in front follow this activity's lifecycle.
        lifecycle.addObserver(appActivityLifecycle)
        setContent {
            // Recomputed when the configuration changes. A phone 411 dp wide is Compact and gets
            // SMALL, while the same phone turned to 800 dp wide is Medium and gets LARGE.
            val windowSize = calculateWindowSizeClass(this@AppActivity)
            // Screens lay out by width: compact phones take the small size.
            screenSizeRepository.setTextSize(
                if (windowSize.widthSizeClass == WindowWidthSizeClass.Compact) {
                    TextSizeRepository.TextSize.SMALL
                } else {
                    TextSizeRepository.TextSize.LARGE
                }
            )
            ReaderTheme(false) {
                CompositionLocalProvider(LocalWindowSize provides windowSize) {
                    val navController = rememberNavController()
                    // remember keyed on navController keeps one AppState across recompositions and
                    // rebuilds it only for a new controller.
                    AppContent(remember(navController) { AppState(viewModel, navController) })
                }
            }
        }
    }

    @Composable
    fun AppContent(state: AppState) {
        AppNavigationWrapper(state.viewModel, state.navController, Modifier.fillMaxSize())
    }
}
