/*
 * Turns press interactions into page actions by horizontal position. The left third goes back, the
 * middle third is a content click and the right third goes forward. Other interactions are
 * ignored. containerWidth is read on each press, so a width change applies to the next tap.
 */
package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class InteractionPageCollector<T>(
    private val containerWidth: State<Int>,
    private val actioner: (action: PageAction) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be an Interaction, or this cast throws ClassCastException.
        val interaction = value as Interaction
        when (interaction) {
            is PressInteraction.Press -> {
                // The container is split into thirds: left, middle and right.
                val target = interaction.pressPosition.x
                // This is integer division. For a width of 1000, partWidth is 333, so x up to 333
                // goes back, up to 666 is a content click and up to 999 goes forward.
                val partWidth = containerWidth.value / 3
                val action: PageAction? = when {
                    target <= partWidth -> {
                        PageAction.PreviousPageAction
                    }

                    target <= partWidth * 2 -> {
                        PageAction.ContentClickAction
                    }

                    target <= partWidth * 3 -> {
                        PageAction.NextPageAction
                    }

                    else -> {
                        // A press past partWidth * 3, such as x = 999.5 at width 1000, produces no
                        // action.
                        null
                    }
                }
                if (action != null) {
                    actioner(action)
                }
            }

            else -> {
            }
        }
    }

}
