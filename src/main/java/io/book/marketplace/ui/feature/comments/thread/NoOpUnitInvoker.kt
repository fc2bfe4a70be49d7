/*
 * Zero-argument function that does nothing, for use as an empty callback.
 */
package io.book.marketplace.ui.feature.comments.thread

internal object NoOpUnitInvoker : Function0<Unit> {
    override fun invoke() = Unit
}
