/*
 * Turns the prompt's actions into analytics events, a permission request and the close flag in
 * PushRequestState. The initial state reads the UiType from the saved state and starts with
 * closeScreen false.
 */
package io.book.marketplace.ui.feature.pushrequest

import androidx.lifecycle.SavedStateHandle
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.PushNotificationsManager
import io.book.marketplace.ui.base.StateViewModel

class PushRequestViewModel(
    savedStateHandle: SavedStateHandle,
    private val pushNotificationsManager: PushNotificationsManager,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<PushRequestState>(
    initialState = PushRequestState(
        uiType = run {
            /**
             * A missing or null ui_type entry fails construction with IllegalStateException.
             */
            savedStateHandle.get<UiType>("ui_type")
        } ?: throw IllegalStateException("Required value was null."),
        closeScreen = false,
    )
) {

    fun submitAction(action: PushRequestAction) {
        when (action) {
            is PushRequestAction.ActivityAction -> {
                // Both buttons log the same event under notification_prompt and differ only in
                // is_turn_on, true here and false for Decline.
                analyticsManager.trackEvent(
                    "click_notification_prompt",
                    "notification_prompt",
                    mapOf("is_turn_on" to true),
                    false,
                )
                pushNotificationsManager.requestPermissionOrOpenSettings(action.activity)
                // Sets closeScreen right after the request call returns, and the screen then calls
                // onBackPressed.
                reduceState { copy(closeScreen = true) }
            }
            is PushRequestAction.Decline -> {
                analyticsManager.trackEvent(
                    "click_notification_prompt",
                    "notification_prompt",
                    mapOf("is_turn_on" to false),
                    false,
                )
                reduceState { copy(closeScreen = true) }
            }
            is PushRequestAction.Dismiss -> analyticsManager.logPageOpen(null, "notification_prompt")
        }
    }
}
