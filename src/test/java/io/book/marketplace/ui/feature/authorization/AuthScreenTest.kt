/*
 * Renders AuthScreen with the fixture's StandardAuthViewModel in a launched ComponentActivity. It
 * clicks the method buttons by their text and records which navigation callback each one calls. It
 * then makes the repository report a pending Facebook provider and checks that the dialog's
 * Confirm calls the Facebook callback.
 */
package io.book.marketplace.ui.feature.authorization

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.reader.theme.ReaderTheme
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in wall's provider choice, read through the semantics tree. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new fixture is built per test instance, but its FirebaseAuth and DocumentStore are shared,
     * so signedOut clears them first.
     */
    private val fixture = SignInFixture()

    @Before
    fun registerHost() {
        fixture.signedOut()
        // Registers ComponentActivity so that ActivityScenario.launch can resolve it.
        shadowOf(fixture.backend.application.packageManager)
            .addActivityIfNotPresent(ComponentName(fixture.backend.application, ComponentActivity::class.java))
    }

    // Each method button leads to its provider screen; a required provider asks first.
    @Test
    fun theMethodButtonsOpenTheirProviderAndARequiredProviderIsAsked() {
        val viewModel = fixture.standardAuth()
        val opened = mutableListOf<String>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                ReaderTheme(isDark = false) {
                    // Each of the last three callbacks records its provider's name, so the list's
                    // order shows which click called which callback.
                    AuthScreen(viewModel, {}, {}, { opened.add("facebook") }, { opened.add("google") },
                        { opened.add("email") })
                }
            }
        }
        compose.onNodeWithText("Continue with email").performClick()
        compose.onNodeWithText("Continue with google").performClick()
        compose.waitForIdle()
        assertEquals(listOf("email", "google"), opened)

        // The pending provider comes from the repository alone; no button is clicked to open the
        // dialog.
        fixture.authRepository.setPendingProvider(AuthProvider.FACEBOOK)
        compose.waitForIdle()
        compose.onNodeWithText("Sign up facebook welcome").assertExists()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForIdle()
        // Confirm calls the Facebook callback, which is appended after the two earlier clicks.
        assertEquals(listOf("email", "google", "facebook"), opened)
    }
}
