/*
 * Renders two uikit composables, the error view with its retry button and a text button container,
 * inside a ComponentActivity launched under Robolectric. Before each test, registerHost adds
 * ComponentActivity to the shadow package manager so ActivityScenario can launch it. Content is
 * set from onActivity; the empty compose rule then finds nodes by visible text, clicks them and
 * waits for idle before the click counters are read.
 */
package io.book.marketplace.ui.uikit

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.reader.theme.ReaderTheme
import io.book.marketplace.ui.common.LocalWindowSize
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyViewWithRetryTest {

    /**
     * createEmptyComposeRule doesn't launch an activity, so each test launches its own host with
     * ActivityScenario and sets its content there.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun registerHost() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // ActivityScenario can only launch an activity the package manager knows, and
        // ComponentActivity has no manifest entry here.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun theErrorStateShowsItsTextsAndRetries() {
        // The retry lambda increments this counter; exactly one click must reach it.
        var retries = 0
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // A phone-sized window: the view reads the window size for its image.
                val windowSize = WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp))
                CompositionLocalProvider(LocalWindowSize provides windowSize) {
                    ReaderTheme(isDark = false) {
                        // Only onRetryClick is passed, so the texts found below are the view's own
                        // defaults.
                        EmptyViewWithRetry(onRetryClick = { retries++ })
                    }
                }
            }
        }
        compose.onNodeWithText("Oops").assertExists()
        compose.onNodeWithText("Retry").performClick()
        // Lets the click's callback and any recomposition finish before the counter is read.
        compose.waitForIdle()
        assertEquals(1, retries)
    }

    @Test
    fun aButtonKitTextContainerReactsToAClick() {
        var clicks = 0
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // This container needs only the theme; no window size is provided.
                ReaderTheme(isDark = false) {
                    ButtonKit.TextButtonContainer(onClick = { clicks++ }) {
                        androidx.compose.material.Text("Not now")
                    }
                }
            }
        }
        compose.onNodeWithText("Not now").performClick()
        compose.waitForIdle()
        assertEquals(1, clicks)
    }
}
