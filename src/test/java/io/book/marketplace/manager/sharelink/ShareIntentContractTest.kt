/*
 * Checks that ShareIntentContract opens a chooser around a plain-text ACTION_SEND that carries the
 * link, and that parseResult counts only RESULT_OK as shared.
 */
package io.book.marketplace.manager.sharelink

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareIntentContractTest {

    private val contract = ShareIntentContract()

    @Test
    fun sharesTheLinkAsPlainTextThroughAChooser() {
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), "https://link/book/1")

        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        // The typed getParcelableExtra overload reads the wrapped send intent; !! fails the test
        // if the chooser carries none.
        val send = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://link/book/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun onlyResultOkCountsAsShared() {
        assertTrue(contract.parseResult(Activity.RESULT_OK, null))
        // A non-null Intent does not change the outcome: the result code alone decides, and null
        // data with RESULT_OK still counts as shared.
        assertFalse(contract.parseResult(Activity.RESULT_CANCELED, Intent()))
    }
}
