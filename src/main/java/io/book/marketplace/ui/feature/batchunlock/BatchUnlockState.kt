/*
 * Holds the batch-unlock screen data: loading mode, error flags, the offered options with the
 * chosen one, the coin balance and a close request.
 */
package io.book.marketplace.ui.feature.batchunlock

import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption
import io.book.marketplace.ui.common.ExecutionMode

data class BatchUnlockState(
    val loading: ExecutionMode?,
    val isError: Boolean,
    val isErrorEvent: Boolean,
    val chaptersUnlockOptions: List<ChaptersUnlockOption>?,
    val selectedOption: ChaptersUnlockOption?,
    val balance: Int?,
    val closeScreen: Boolean
) {
    companion object {
        /**
         * EMPTY is the starting value: no errors, no close request, and every nullable field set
         * to null.
         */
        val EMPTY: BatchUnlockState = BatchUnlockState(
            loading = null,
            isError = false,
            isErrorEvent = false,
            chaptersUnlockOptions = null,
            selectedOption = null,
            balance = null,
            closeScreen = false
        )
    }
}
