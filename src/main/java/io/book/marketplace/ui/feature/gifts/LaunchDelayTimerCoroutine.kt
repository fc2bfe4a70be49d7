/*
 * Waits for the view model's ad delay, then clears the ad delay timer from the state.
 */
package io.book.marketplace.ui.feature.gifts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LaunchDelayTimerCoroutine(
    private val viewModel: GiftsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(GiftsViewModel.AD_DELAY_MILLIS)
        // The update is skipped when the timer is already null.
        if (viewModel.currentState.adDelayTimer != null) {
            viewModel.reduceState { copy(adDelayTimer = null) }
        }
    }
}
