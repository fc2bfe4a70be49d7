/*
 * Suspends while the interaction source emits. Each press goes to InteractionPageCollector, which
 * turns its x position into a page action using the current width.
 */
package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectInteractions(
    interactionSource: InteractionSource,
    containerWidth: State<Int>,
    actioner: (action: PageAction) -> Unit
) {
    interactionSource
        .interactions
        .collect(InteractionPageCollector(containerWidth, actioner))
}
