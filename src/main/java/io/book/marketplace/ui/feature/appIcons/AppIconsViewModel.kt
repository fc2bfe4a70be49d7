/*
 * Holds the app icon screen state and turns user actions into state changes, analytics calls and
 * launcher icon switches. The initial state comes from the icon manager, then subscription status
 * streams into hasSubscription. submitAction reads currentState to decide what to do. Picking an
 * icon only changes selectedIcon, and a premium pick without a subscription emits on events
 * instead. DefaultAppIcon applies the pending choice by tracking it, copying it into currentIcon
 * and calling setAppIcon.
 */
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
            // first throws NoSuchElementException if the manager reports no icon as enabled, so at
            // least one must be enabled.
            val currentIcon = AppIconManager.AppIcon.values().first { icon ->
                    manager.isIconEnabled(icon)
                }

            // hasSubscription starts false until the flow emits, so premium icons count as locked
            // at first.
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
        // Each emitted subscription value replaces hasSubscription and leaves the icon choices
        // untouched.
        updateStateOnEach(
            reducer = { subscription: Boolean ->
                copy(hasSubscription = subscription)
            },
            flow = subscriptionStatusFlow,
        )
    }

    fun submitAction(action: AppIcon) {
        when (action) {
            // SpecialAppIcon only logs a page open for app_icon and changes no state.
            AppIcon.SpecialAppIcon -> analyticsManager.logPageOpen(null, "app_icon")
            is AppIcon.ManagedAppIcon -> {
                val newIcon = action.icon
                // A premium icon without a subscription is never selected; the screen gets an
                // event instead.
                if (newIcon.isPremium && !currentState.hasSubscription) {
                    events.emitSignal()
                } else if (currentState.selectedIcon != newIcon) {
                    // Picking the icon that is already selected causes no state update.
                    reduceState { copy(selectedIcon = newIcon) }
                }
            }
            AppIcon.DefaultAppIcon -> {
                // The selection is read and written to state before setAppIcon runs, so
                // currentState already shows it as applied when the manager is called.
                val icon = currentState.selectedIcon
                // icon_id takes the analytics name, for example MONO_BLACK becomes monoblack.
                analyticsManager.trackEvent("select_icon", "app_icon", mapOf("icon_id" to analyticsName(icon)), false)
                reduceState { copy(currentIcon = icon, selectedIcon = icon) }
                appLauncherIconManager.setAppIcon(icon)
            }
            // Back is handled by the screen and never reaches the view model.
            AppIcon.PlainAppIcon -> Unit
        }
    }

    /**
     * The when lists every constant with no else branch, so adding an AppIcon constant needs a
     * matching entry here for the code to compile.
     */
    private fun analyticsName(icon: AppIconManager.AppIcon) = when (icon) {
        AppIconManager.AppIcon.DEFAULT -> "primary"
        AppIconManager.AppIcon.BLUE -> "blue"
        AppIconManager.AppIcon.MONO_BLACK -> "monoblack"
        AppIconManager.AppIcon.RAINBOW -> "rainbow"
        AppIconManager.AppIcon.PINK -> "pink"
        AppIconManager.AppIcon.SUNSET -> "sunset"
        AppIconManager.AppIcon.SOFT -> "soft"
        AppIconManager.AppIcon.GENTLE -> "gentle"
        AppIconManager.AppIcon.NIGHT -> "night"
    }
}
