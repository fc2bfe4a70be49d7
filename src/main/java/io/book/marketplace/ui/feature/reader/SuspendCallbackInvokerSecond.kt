package io.book.marketplace.ui.feature.reader

// Runs a plain callback where a suspend function is expected.
internal suspend fun SuspendCallbackInvokerSecond(
    dismissMechanicsScreen: () -> Unit
) {
    // No suspension point; the callback completes before this function returns.
    dismissMechanicsScreen()
}
