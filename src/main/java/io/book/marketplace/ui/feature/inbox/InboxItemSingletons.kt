/*
 * Holds the inbox list footer as one composable lambda, so InboxListContent gives the lazy list
 * the same instance each time it adds the footer.
 */
package io.book.marketplace.ui.feature.inbox

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.uikit.ListFooter

internal object InboxItemSingletons {
    // Last list item, shown below the inbox items.
    val footer: @Composable LazyItemScope.() -> Unit = {
        ListFooter(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
