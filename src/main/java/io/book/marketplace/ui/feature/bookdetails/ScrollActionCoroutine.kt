/*
 * Watches the scroll state through snapshotFlow and, while collecting, reports index values as
 * IndexAction via ScrollActionCollector; run suspends for as long as collection lasts.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.lazy.E_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.O_2
import kotlinx.coroutines.flow.h_2

class ScrollActionCoroutine(
    private val scrollState: E_2,
    private val actioner: (BookDetailsAction) -> Unit
) {
    suspend fun run() {
        val flow = h_2.h(O_2(snapshotFlow { scrollState.firstItemIndexAtTop() }))
        flow.collect(
            ScrollActionCollector(actioner)
        )
    }

    private companion object {
        /**
         * Yields i() only when h() is 0, otherwise null.
         */
        fun E_2.firstItemIndexAtTop(): Int? =
            if (h() == 0) i() else null
    }
}
