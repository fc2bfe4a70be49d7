/*
 * State reductions for loading unlock options. Loading sets a non-blocking mode and clears the
 * error flag, and both outcomes clear the loading mode.
 */
package io.book.marketplace.ui.feature.batchunlock

import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption
import io.book.marketplace.ui.common.ExecutionMode

/** Stores the loaded options and preselects the first one. */
internal fun BatchUnlockState.withUnlockOptions(
    options: List<ChaptersUnlockOption>
): BatchUnlockState =
    copy(
        loading = null,
        chaptersUnlockOptions = options,
        selectedOption = options.firstOrNull()
    )

/**
 * Any previously loaded options are kept; only the flag is raised.
 */
internal fun BatchUnlockState.withOptionsError(): BatchUnlockState =
    copy(
        loading = null,
        isError = true
    )

internal fun BatchUnlockState.withOptionsLoading(): BatchUnlockState =
    copy(
        loading = ExecutionMode.NON_BLOCKING,
        isError = false
    )
