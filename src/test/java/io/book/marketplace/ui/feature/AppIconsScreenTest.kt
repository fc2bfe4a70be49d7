/*
 * Renders the app-icon picker in a bare ComponentActivity from a fixed AppIconsState and checks,
 * finding nodes by their displayed text, whether the apply button is enabled and which AppIcon
 * action a tap reports. Each test registers the host activity, calls show, then works through the
 * compose rule, so no node lookup can happen before show has launched the activity.
 */
package io.book.marketplace.ui.feature

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.reader.theme.ReaderTheme
import io.book.marketplace.manager.AppIconManager
import io.book.marketplace.ui.feature.appIcons.AppIcon
import io.book.marketplace.ui.feature.appIcons.AppIconsScreen
import io.book.marketplace.ui.feature.appIcons.AppIconsState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app-icon picker screen: the apply button and the icon taps, read through semantics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppIconsScreenTest {

    /**
     * An empty compose rule owns no activity of its own; it attaches to whichever activity show
     * launches through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun registerHost() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's package manager lists no activities by default, and without this entry
        // ActivityScenario.launch cannot resolve ComponentActivity.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    private fun show(selected: AppIconManager.AppIcon, actions: MutableList<AppIcon>) {
        // DEFAULT is the current icon and the argument is the selected one, so a test picks
        // whether the two differ; the full AppIconManager.AppIcon list is offered.
        val state = AppIconsState(AppIconManager.AppIcon.DEFAULT, selected, AppIconManager.AppIcon.entries, false)
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // Every action the screen reports is appended to actions, which the tests read
            // afterwards with last().
            it.setContent { ReaderTheme(isDark = false) { AppIconsScreen(state) { action -> actions += action } } }
        }
    }

    @Test
    fun applyIsOnlyEnabledForAnotherIcon() {
        val actions = mutableListOf<AppIcon>()
        show(AppIconManager.AppIcon.DEFAULT, actions)
        // The selected icon equals the current DEFAULT icon here, and the test expects apply to be
        // disabled in that case.
        compose.onNodeWithText("Theme manager apply button title").assertIsNotEnabled()
        compose.onNodeWithText("Premium settings icon blue").performClick()
        // Lets the click callback run before actions is read; otherwise last() could throw on an
        // empty list.
        compose.waitForIdle()
        assertEquals(AppIconManager.AppIcon.BLUE, (actions.last() as AppIcon.ManagedAppIcon).icon)
    }

    @Test
    fun aChosenIconCanBeApplied() {
        val actions = mutableListOf<AppIcon>()
        // BLUE is selected while DEFAULT is current, so the two differ and apply is expected to be
        // enabled.
        show(AppIconManager.AppIcon.BLUE, actions)
        compose.onNodeWithText("Theme manager apply button title").assertIsEnabled().performClick()
        compose.waitForIdle()
        assertEquals(AppIcon.DefaultAppIcon, actions.last())
    }
}
