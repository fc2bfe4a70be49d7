/*
 * State reductions for unlocking: a blocking loading mode, then either closeScreen or isErrorEvent
 * set.
 */
package io.book.marketplace.ui.feature.batchunlock

import io.book.marketplace.ui.common.ExecutionMode

/**
 * Only loading changes here; the other flags keep their values.
 */
internal fun BatchUnlockState.withUnlockLoading(): BatchUnlockState =
    copy(loading = ExecutionMode.BLOCKING)

internal fun BatchUnlockState.withUnlockSuccess(): BatchUnlockState =
    copy(loading = null, closeScreen = true)

internal fun BatchUnlockState.withUnlockError(): BatchUnlockState =
    copy(loading = null, isErrorEvent = true)
