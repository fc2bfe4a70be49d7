package io.book.marketplace.ui.feature.appIcons

import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.replenishment.ObserveSubscriptionStatusUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.AppIconManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UnitEvents

class AppIconsViewModel(
    observeSubscriptionStatusUseCase: ObserveSubscriptionStatusUseCase,
    val appLauncherIconManager: AppIconManager,
    val analyticsManager: AnalyticsManager,
) : StateViewModel<AppIconsState>(initialState = initialState(appLauncherIconManager)) {
    val events: UnitEvents = UnitEvents()

    /**
     * The initial state starts from the first launcher icon
     * that the manager reports as enabled.
     */
    companion object {
        private fun initialState(manager: AppIconManager): AppIconsState {
            // first throws NoSuchElementException if the manager reports no icon as enabled.
            val currentIcon = AppIconManager.AppIcon.values().first { icon ->
                    manager.isIconEnabled(icon)
                }

            return AppIconsState(
                currentIcon = currentIcon,
                selectedIcon = currentIcon,
                icons = AppIconManager.AppIcon.values().toList(),
                hasSubscription = false,
            )
        }
    }

    init {
        val subscriptionStatusFlow = observeSubscriptionStatusUseCase.execute()
        // Each emission replaces only hasSubscription and keeps the icon choices already in state.
        updateStateOnEach(
            reducer = { subscription: Boolean ->
                copy(hasSubscription = subscription)
            },
            flow = subscriptionStatusFlow,
        )
    }
}
