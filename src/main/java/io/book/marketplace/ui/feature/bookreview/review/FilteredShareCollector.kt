/*
 * Passes only ShareLinkManager.ShareEvent.ShareSuccess values on to the wrapped collector and
 * silently drops every other value, including null.
 */
package io.book.marketplace.ui.feature.bookreview.review

import io.book.marketplace.manager.sharelink.ShareLinkManager
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredShareCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        if (value is ShareLinkManager.ShareEvent.ShareSuccess) {
            downstream.emit(value)
        }
    }
}
