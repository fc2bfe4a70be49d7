/*
 * Wraps a plain callback as a suspend function that calls it once each time it is invoked, without
 * suspending.
 */
package io.book.marketplace.ui.feature.appIcons

class AppIconsSuspendReference(private val receiver: () -> Unit) : suspend () -> Unit {

    override suspend fun invoke() {
        receiver()
    }

}
