/*
 * Collects the scroll state's direction flow and passes each value to ScrollStateCollector, which
 * turns it into a scroll-to-top action.
 */
package io.book.marketplace.ui.feature.myprofile

import androidx.compose.foundation.ScrollState
import io.book.marketplace.utils.ui.scrollDirectionFlow

suspend fun MyProfileScrollEffect(
    scrollState: ScrollState,
    actioner: (MyProfileAction) -> Unit
) {
    scrollState
        .scrollDirectionFlow()
        .collect(
            ScrollStateCollector(actioner)
        )
}
