/*
 * Renders AccountBlockContent straight from a given AccountBlockState inside a launched
 * ComponentActivity, wrapped in the window-size local and the light ReaderTheme. The tests check
 * the texts it shows and the actions it sends back. Each test calls show first, and the compose
 * rule then reads the tree of the activity that show launched.
 */
package io.book.marketplace.ui.feature.accountblock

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
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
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
class AccountBlockScreenTest {

    /**
     * The rule is empty because show starts the activity through ActivityScenario, not through the
     * rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun registerHost() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // ActivityScenario.launch resolves ComponentActivity through the package manager, so it
        // has to be registered here before any test launches it.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private fun show(state: AccountBlockState, onAction: (AccountBlockAction) -> Unit) {
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // A fixed 400 by 800 dp size gives a compact width class, so the layout does not
                // depend on the machine running the test.
                val windowSize = WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp))
                CompositionLocalProvider(LocalWindowSize provides windowSize) {
                    ReaderTheme(isDark = false) {
                        AccountBlockContent(state, onAction)
                    }
                }
            }
        }
    }

    @Test
    fun blockedAccountShowsTheNoticeAndTheTimeLeft() {
        // The block ends two hours plus 30 seconds from now. The 30-second margin keeps the time
        // left above two full hours while the screen is built, which is why "02:00" is expected.
        show(AccountBlockState(blockExpireAt = System.currentTimeMillis() + 2 * 3_600_000L + 30_000L)) {}
        compose.onNodeWithText("Account is blocked").assertExists()
        compose.onNodeWithText("Your account will be unblocked in").assertExists()
        compose.onNodeWithText("02:00", substring = true).assertExists()
    }

    @Test
    fun aFailedLoadOffersRetry() {
        val actions = mutableListOf<AccountBlockAction>()
        show(AccountBlockState(isError = true)) { actions.add(it) }
        compose.onNodeWithText("Retry").performClick()
        // Lets the click and any recomposition settle before the recorded actions are compared.
        compose.waitForIdle()
        assertEquals(listOf<AccountBlockAction>(AccountBlockAction.Retry), actions)
    }
}
