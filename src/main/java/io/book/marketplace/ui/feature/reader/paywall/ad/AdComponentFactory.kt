/*
 * Builds an AdComponent from per-screen values and callbacks; the repositories, tracker and audio
 * manager that AdComponent also needs come from the implementation.
 */
package io.book.marketplace.ui.feature.reader.paywall.ad

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.LockedChapter

interface AdComponentFactory {

    fun create(
        analyticsPage: String,
        bookId: BookId,
        chapterId: ChapterId,
        toggleAdLoading: (Boolean) -> Unit,
        showErrorDialog: () -> Unit,
        closeWithSuccess: () -> Unit,
        onAdUnlockStateChanged: (LockedChapter.AdUnlock) -> Unit,
    ): AdComponent
}
