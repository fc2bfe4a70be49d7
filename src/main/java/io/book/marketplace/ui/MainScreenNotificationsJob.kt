/*
 * Mirrors the in-app notification flow into the app screen state, showing the current notification
 * or hiding it while keeping the last one.
 */
package io.book.marketplace.ui

import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MainScreenNotificationsJob(
    private val viewModel: AppScreenViewModel,
) {
    suspend fun run() {
        viewModel.inAppNotificationsRepository.inAppNotifications.collect(InAppNotificationCollector(viewModel))
    }

    private class InAppNotificationCollector(
        private val viewModel: AppScreenViewModel,
    ) : FlowCollector<InAppNotification?> {
        override suspend fun emit(value: InAppNotification?) {
            // The last notification is kept while it hides, so it can animate out.
            viewModel.reduceState { copy(showNotification = value != null, lastNotification = value ?: lastNotification) }
            if (value == null) {
                // collect handles emissions one at a time, so after a hide the next notification
                // is not applied until 300 ms have passed.
                delay(300)
            }
        }
    }
}
