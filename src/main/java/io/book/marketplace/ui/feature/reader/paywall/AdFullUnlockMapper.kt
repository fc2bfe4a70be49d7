/*
 * Forwards only each incoming state's adFullUnlock to the upstream collector, after casting every
 * value to PaywallState.
 */
package io.book.marketplace.ui.feature.reader.paywall

import kotlinx.coroutines.flow.FlowCollector

class AdFullUnlockMapper<T>(
    private val upstream: FlowCollector<PaywallState.AdFullUnlock?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit((value as PaywallState).adFullUnlock)
    }
}
