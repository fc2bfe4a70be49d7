package io.book.marketplace.ui.feature.invitefriends

import androidx.activity.ComponentActivity
import io.book.marketplace.manager.sharelink.ShareEventCollector
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.delay

suspend fun sendInviteCoroutine(
    viewModel: InviteFriendsViewModel,
    additionLoadingTime: Long,
    activity: ComponentActivity,
) {
    // Loading is set to blocking before the delay, so the screen stays blocked for at least
    // additionLoadingTime before the share flow starts.
    viewModel.reduceState {
        copy(loading = ExecutionMode.BLOCKING)
    }
    delay(additionLoadingTime)
    val flow = viewModel.shareLinkManager.shareInviteFriendsLink(activity)

    // collect suspends this coroutine until the share flow completes.
    flow.collect(
        ShareEventCollector(
            onLinkReady = {
                viewModel.reduceState {
                    // Loading clears once the link is ready, before any share outcome.
                    copy(loading = null)
                }
                viewModel.analyticsManager.trackEvent(
                    eventName = "click_send_invite",
                    screenName = "invite_friends",
                    emptyMap(),
                    false
                )
            },
            onShared = {
                viewModel.analyticsManager.trackEvent(
                    eventName = "success_invite",
                    screenName = "invite_friends",
                    emptyMap(),
                    false
                )
            },
            onFailed = {
                viewModel.reduceState {
                    // Failure must clear loading too, or the blocking indicator stays up.
                    copy(
                        loading = null,
                        isInviteSent = false
                    )
                }
            }
        )
    )
}
