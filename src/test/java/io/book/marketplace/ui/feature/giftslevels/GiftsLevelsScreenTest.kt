/*
 * Loads a signed-in user's gift levels through GiftsLevelsViewModel, then renders
 * GiftsLevelsContent with that state in a ComponentActivity. Its text and click callbacks are
 * checked through the Compose semantics tree. The state is captured inside backend.run and
 * rendered outside it. Each click adds a GiftLevelVariant to a list, and the test compares that
 * list at the end.
 */
package io.book.marketplace.ui.feature.giftslevels

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.reader.theme.ReaderTheme
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.await
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The gift levels screen read through its semantics tree. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftsLevelsScreenTest {

    private val backend = Backend()
    private val screens = Screens(backend)

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * ActivityScenario can only launch ComponentActivity once Robolectric's package manager lists
     * it.
     */
    @Before
    fun registerHost() {
        shadowOf(backend.application.packageManager)
            .addActivityIfNotPresent(ComponentName(backend.application, ComponentActivity::class.java))
    }

    @Test
    fun theCurrentLevelCardSendsItsClaimAndLockedLevelsFollow() {
        lateinit var state: GiftsLevelsState
        backend.run {
            backend.signIn()
            screens.awaitProfile()
            // Waits until the levels config is present and loading has ended, so the content
            // renders real levels.
            state = GiftsLevelsViewModel(screens.giftsRepository(), screens.analytics()).stateFlow
                .await { it.giftsLevelsConfig != null && it.loadingType == null }
        }
        val variants = mutableListOf<GiftLevelVariant>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                ReaderTheme(isDark = false) {
                    GiftsLevelsContent(state) { variant -> variants.add(variant) }
                }
            }
        }
        compose.onNodeWithText("Newcomer").assertExists()
        // onNode requires exactly one scrollable node; scrolling it composes the current level's
        // button before the click.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Complete tasks"))
        compose.onNodeWithText("Complete tasks").performClick()
        // Scrolling to the locked level only proves it exists further down; it must add no
        // variant, so the list still holds a single click.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Reader"))
        compose.waitForIdle()
        assertEquals(listOf(GiftLevelVariant.OnCurrentLevelClick), variants)
    }
}
