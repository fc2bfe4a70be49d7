/*
 * Turns a chapter's HTML content into styled Spanned text through the view model's shared
 * formatter, parsing again on every call.
 */
package io.book.marketplace.ui.feature.reader

import android.text.Spanned
import io.book.marketplace.domain.feature.chapter.model.ChapterContent

class ChapterContentFormatter(
    private val viewModel: ReaderViewModel,
    private val chapterContent: ChapterContent
) {

    fun format(): Spanned {
        return viewModel.htmlFormatter.fromHtmlWithQuotes(chapterContent.content)
    }
}
