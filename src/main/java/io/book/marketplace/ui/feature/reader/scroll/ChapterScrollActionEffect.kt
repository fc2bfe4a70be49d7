/*
 * Collects the list state's interactions, passed through h_2.h, into a
 * ChapterInteractionCollector, which forwards matching interactions to the actioner.
 */
package io.book.marketplace.ui.feature.reader.scroll

import androidx.compose.foundation.lazy.LazyListState

suspend fun ChapterScrollActionEffect(
    listState: LazyListState,
    actioner: Function1<ChapterScrollAction, Unit>
) {
    kotlinx.coroutines.flow.h_2.h(listState.interactionSource.interactions)
        .collect(ChapterInteractionCollector(actioner))
}
