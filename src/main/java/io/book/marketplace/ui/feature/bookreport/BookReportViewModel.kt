package io.book.marketplace.ui.feature.bookreport

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import codec.ArgumentDecoder
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.manager.AnalyticsManager

class BookReportViewModel(
    savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsManager
) : ViewModel() {
    val args = BookReportArgs(
        bookId = BookId(savedStateHandle.get<String>("")!!),
        bookTitle = ArgumentDecoder.decode(savedStateHandle.get<String>("title")!!),
        authorName = ArgumentDecoder.decode(savedStateHandle.get<String>("author_name")!!)
    )
}
