package io.book.marketplace.ui.feature.inbox

import io.book.marketplace.ui.feature.comments.thread.ThreadArgs

// Opens the selected comment thread, then tells the view model that it was opened.
internal suspend fun openThreadEffect(
    openThread: (ThreadArgs) -> Unit,
    threadArgs: ThreadArgs,
    viewModel: InboxViewModel,
) {
    // Navigation runs first; the view model hears of it only after openThread returns.
    openThread(threadArgs)
    viewModel.onAction(InboxAction.ThreadOpenedAction)
}
