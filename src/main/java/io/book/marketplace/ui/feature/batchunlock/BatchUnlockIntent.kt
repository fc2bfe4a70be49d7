/*
 * Lists the actions the batch-unlock screen can report; all are singletons except UnlockOption,
 * which carries the chosen ChaptersUnlockOption.
 */
package io.book.marketplace.ui.feature.batchunlock

import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption

sealed interface BatchUnlockIntent {
    object Dismiss : BatchUnlockIntent
    object Confirm : BatchUnlockIntent
    object Retry : BatchUnlockIntent
    object Cancel : BatchUnlockIntent
    object Back : BatchUnlockIntent
    class UnlockOption(val option: ChaptersUnlockOption) : BatchUnlockIntent
}
