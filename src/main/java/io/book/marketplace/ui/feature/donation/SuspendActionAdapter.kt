/*
 * Wraps a plain callback so it can be called from a suspend context, and each invocation runs the
 * callback once.
 */
package io.book.marketplace.ui.feature.donation

class SuspendActionAdapter(val receiver: () -> Unit) {
    suspend operator fun invoke() {
        receiver()
    }
}
