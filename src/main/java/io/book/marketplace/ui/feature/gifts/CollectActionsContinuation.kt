package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyListState
import io.book.marketplace.utils.ui.lazyListScrollDirectionFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the list's scroll-direction flow to gifts actions.
 */
internal class CollectActionsContinuation(
    private val lazyListState: LazyListState,
    private val actioner: (GiftsAction) -> Unit,
) {

    /**
     * Suspends for as long as the direction flow keeps emitting.
     */
    suspend operator fun invoke() {
        lazyListScrollDirectionFlow(lazyListState).collect(ActionFlowCollector(actioner))
    }

    class ActionFlowCollector<T : Boolean>(private val actioner: (GiftsAction) -> Unit) :
        FlowCollector<T> {

        /**
         * true sends OnScrolledUp, false sends OnScrolledDown; repeated values are not filtered here.
         */
        override suspend fun emit(value: T) {
            actioner(
                if (value) GiftsAction.OnScrolledUp else GiftsAction.OnScrolledDown
            )
        }
    }
}
