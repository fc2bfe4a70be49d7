/*
 * Renders InboxContent from hand-built InboxState values in a ComponentActivity, with no ViewModel
 * or backend, and records the InboxActions its clicks send. One test checks that an item shows its
 * book and chapter titles and that clicking it sends OpenItemAction with that item. The other
 * renders the error state and clicks Retry.
 */
package io.book.marketplace.ui.feature.inbox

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
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.model.BookSimple
import io.book.marketplace.domain.feature.chapter.model.ChapterSimple
import io.book.marketplace.domain.feature.inbox.model.InboxItem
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
class InboxContentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun registerHost() {
        // ApplicationProvider returns the Robolectric application; its package manager must list
        // ComponentActivity before ActivityScenario can launch it.
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @Test
    fun anInboxItemShowsItsBookAndChapterAndOpensItsThread() {
        // Only the book title and the chapter title of this item are checked on screen.
        val item = InboxItem(BookSimple(BookId("book-lighthouse"), "The Lighthouse", ""),
            ChapterSimple(ChapterId("lh-1"), "The Storm"), "cm-lh-1", 1)
        val actions = mutableListOf<InboxAction>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                ReaderTheme(isDark = false) {
                    // Starts from InboxState.EMPTY and sets only the item list and the
                    // fully-loaded flag.
                    InboxContent(InboxState.EMPTY.copy(inbox = listOf(item), isFullyLoaded = true)) { action ->
                        actions.add(action)
                    }
                }
            }
        }
        compose.onNodeWithText("Inbox").assertExists()
        compose.onNodeWithText("The Storm").assertExists()
        // Clicking the book title opens the item; the action must carry an InboxItem equal to the
        // one rendered.
        compose.onNodeWithText("The Lighthouse").performClick()
        compose.waitForIdle()
        assertEquals(item, actions.filterIsInstance<InboxAction.OpenItemAction>().single().item)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun retryAfterAFailedLoadLoadsTheInboxAgain() {
        val actions = mutableListOf<InboxAction>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // This test provides LocalWindowSize for a 400 by 800 dp window before rendering
                // the error state; the item test renders without it.
                CompositionLocalProvider(LocalWindowSize provides WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp))) {
                    ReaderTheme(isDark = false) {
                        InboxContent(InboxState.EMPTY.copy(isError = true)) { action -> actions.add(action) }
                    }
                }
            }
        }
        compose.onNodeWithText("Retry").performClick()
        compose.waitForIdle()
        // The reload clears the error; loading a next page would leave the error view up.
        assertEquals(InboxAction.MarkAllReadAction, actions.last())
    }
}
