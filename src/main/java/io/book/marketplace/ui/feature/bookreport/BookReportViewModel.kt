package io.book.marketplace.ui.feature.bookreport

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import android.net.Uri
import app.text.spans.Formatting
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.manager.AnalyticsManager

class BookReportViewModel(
    savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsManager
) : ViewModel() {
    val args = BookReportArgs(
        bookId = BookId(savedStateHandle.get<String>("id")!!),
        bookTitle = Formatting.decodeBase64(savedStateHandle.get<String>("title")!!),
        authorName = Formatting.decodeBase64(savedStateHandle.get<String>("author_name")!!)
    )

    /**
     * The report form, with the book filled in; appendQueryParameter encodes each value, so a
     * title containing spaces or "&" stays inside one parameter.
     */
    val reportUrl: String = Uri.parse("https://books.example/report")
        .buildUpon()
        .appendQueryParameter("bookId", args.bookId.value)
        .appendQueryParameter("bookTitle", args.bookTitle)
        .appendQueryParameter("author", args.authorName)
        .build()
        .toString()
}
