/*
 * Invokes the supplied close-screen callback once and does nothing else.
 */
package io.book.marketplace.ui.feature.comments.thread

private suspend fun ThreadCloseScreenEffect(
    closeScreen: () -> Unit
) {
    closeScreen()
}
