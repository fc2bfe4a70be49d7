/*
 * Renders TitledSection in a launched ComponentActivity under the light ReaderTheme and checks, by
 * text, that both the title and the content slot appear. The host activity is registered before
 * each test, with the same setup as the other uikit compose tests.
 */
package io.book.marketplace.ui.uikit

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.reader.theme.ReaderTheme
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    // The app's manifest declares no bare ComponentActivity; the test host is registered here.
    @Before
    fun registerHost() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @Test
    fun aTitledSectionShowsItsTitleAndContent() {
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                ReaderTheme(isDark = false) {
                    // The content slot holds a plain Text, so finding it shows the slot is
                    // composed and not just the title.
                    TitledSection(title = "Continue reading", content = { Text("See all") })
                }
            }
        }
        // assertExists checks only that the node is in the tree, not that it is visible.
        compose.onNodeWithText("Continue reading").assertExists()
        compose.onNodeWithText("See all").assertExists()
    }
}
