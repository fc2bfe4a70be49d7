/*
 * Declares what a reader chapter component exposes beyond Component: a chapter footer view, a
 * styled description and an app bar percent range.
 */
package io.book.marketplace.ui.feature.reader

import android.text.Spanned
import io.book.marketplace.ui.base.Component
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView
import percent.PercentRange

interface ReaderComponent : Component {
    val chapterFooter: ChapterFooterView
    val description: Spanned
    val appBar: PercentRange
}
