/*
 * Turns each ShareEvent that a share flow emits into one of three callbacks, so a caller can
 * collect ShareLinkManager's flows with this collector.
 */
package io.book.marketplace.manager.sharelink

import io.book.marketplace.manager.sharelink.ShareLinkManager.ShareEvent
import kotlinx.coroutines.flow.FlowCollector

class ShareEventCollector(
    private val onLinkReady: () -> Unit,
    private val onShared: () -> Unit,
    private val onFailed: () -> Unit,
) : FlowCollector<ShareEvent> {

    override suspend fun emit(value: ShareEvent) {
        when (value) {
            ShareEvent.ShareLinkReady -> { onLinkReady() }
            ShareEvent.ShareSuccess -> { onShared() }
            ShareEvent.ShareFailure -> { onFailed() }
        }
    }

}
