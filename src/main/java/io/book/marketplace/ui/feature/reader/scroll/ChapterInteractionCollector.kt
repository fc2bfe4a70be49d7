/*
 * Turns interactions of one specific type into a ContentScrollAction sent to the actioner, and
 * ignores every other interaction.
 */
package io.book.marketplace.ui.feature.reader.scroll

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.FlowCollector

class ChapterInteractionCollector(
    private val actioner: Function1<ChapterScrollAction, Unit>
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        if (value is androidx.compose.foundation.interaction.b_2)
            actioner(ChapterScrollAction.ContentScrollAction)
    }

}
