package io.book.marketplace.ui.feature.reader

// Runs a plain callback where a suspend function is expected.
internal suspend fun SuspendCallbackInvoker(
    dismissMechanicsScreen: () -> Unit
) {
    // Never suspends; the callback runs synchronously inside the caller's coroutine.
    dismissMechanicsScreen()
}
