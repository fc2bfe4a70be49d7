package io.book.marketplace.ui.feature.reader.paywall.ad

import app.serialization.SerializerFn
import app.ui.AdLoadingToggle
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.ui.feature.reader.paywall.CloseWithSuccessRef
import io.book.marketplace.ui.feature.reader.paywall.ShowErrorDialogRef

/**
 * Callers pass only per-paywall values and UI callbacks. Repositories, trackers and managers are
 * not parameters, so an implementation must supply them itself.
 */
interface AdComponentFactory {

    fun create(
        analyticsPage: String,
        bookId: BookId,
        chapterId: ChapterId,
        toggleAdLoading: AdLoadingToggle,
        showErrorDialog: ShowErrorDialogRef,
        closeWithSuccess: CloseWithSuccessRef,
        onAdUnlockStateChanged: SerializerFn,
    ): AdComponent
}
