/*
 * Watches the account-block flow and, once it reports true, marks the app screen state as blocked
 * and replaces any queued navigation with Idle.
 */
package io.book.marketplace.ui

import io.book.marketplace.domain.base.execute
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class MainScreenAccountBlockJob(
    private val viewModel: AppScreenViewModel,
) {
    suspend fun run() {
        // This suspends for as long as the flow keeps emitting, and nulls never reach the
        // collector.
        viewModel.observeAccountBlockUseCase.execute().filterNotNull().collect(AccountBlockNavigationCollector(viewModel))
    }

    private class AccountBlockNavigationCollector(
        private val viewModel: AppScreenViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // A false value changes nothing, so this collector never clears isBlocked.
            if (value) {
                viewModel.reduceState {
                    // The pending openScreen is replaced by the block screen, so no queued
                    // navigation survives it.
                    copy(isBlocked = true, openScreen = AppScreenState.ScreenEvent.Idle)
                }
            }
        }
    }
}
