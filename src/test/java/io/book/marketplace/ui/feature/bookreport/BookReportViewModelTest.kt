/*
 * Builds BookReportViewModel from route arguments whose title and author are Base64-encoded, then
 * parses reportUrl and checks its query parameters.
 */
package io.book.marketplace.ui.feature.bookreport

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.text.spans.Formatting
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.ui.feature.analyticsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The report form gets the book the route names, its title and author decoded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookReportViewModelTest {

    @Test
    fun reportFormCarriesTheBookOfTheRoute() {
        val backend = Backend()
        val handle = SavedStateHandle(mapOf(
            "id" to "book-salt",
            "title" to Formatting.encodeBase64("Salt & Iron"),
            "author_name" to Formatting.encodeBase64("Mara Vey"),
        ))
        // getQueryParameter percent-decodes. The '&' in the title comes back whole only if the
        // ViewModel escaped it when building the URL; otherwise it would split the query.
        val url = Uri.parse(BookReportViewModel(handle, analyticsManager(backend)).reportUrl)
        assertEquals("book-salt", url.getQueryParameter("bookId"))
        assertEquals("Salt & Iron", url.getQueryParameter("bookTitle"))
        assertEquals("Mara Vey", url.getQueryParameter("author"))
    }
}
