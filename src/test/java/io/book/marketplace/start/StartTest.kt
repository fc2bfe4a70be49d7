package io.book.marketplace.start

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.DocumentStore
import io.book.marketplace.ui.AppActivity
import io.book.marketplace.ui.feature.start.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start as the launcher runs it: config, then the app host; a failing config shows retry; a
 * required update is not passed by. Goes to src/test/java once AppComponent is in the build (it
 * waits for the audio service, the navigation graph and the start auth ViewModels).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()

    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(ApplicationProvider.getApplicationContext(), StartActivity::class.java)

    @Test
    fun launcherOpensTheAppHost() {
        ActivityScenario.launch<StartActivity>(launcher).use {
            settle()
            assertEquals(AppActivity::class.java.name, shadowOf(application).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun configFailureShowsRetryAndRetryRecovers() {
        val config = DocumentStore.get("config/app")!!
        DocumentStore.delete("config/app")
        ActivityScenario.launch<StartActivity>(launcher).use {
            settle()
            assertNull(shadowOf(application).nextStartedActivity)
            DocumentStore.set("config/app", config)
            compose.onNodeWithText("Retry").performClick()
            settle()
            assertEquals(AppActivity::class.java.name, shadowOf(application).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun requiredUpdateIsNotPassedWithoutThePlayStore() {
        val config = DocumentStore.get("config/app")!!
        DocumentStore.set("config/app", config + ("remote" to mapOf("minimum_supported_build_number" to 100000)))
        try {
            ActivityScenario.launch<StartActivity>(launcher).use {
                settle()
                assertNull(shadowOf(application).nextStartedActivity)
            }
        } finally {
            DocumentStore.set("config/app", config)
        }
    }

    /** Turns the main looper while the app's background work runs. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
