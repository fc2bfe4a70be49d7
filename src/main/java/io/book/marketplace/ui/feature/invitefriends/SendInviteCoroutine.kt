/*
 * Runs the invite share flow for InviteFriendsViewModel. It shows a blocking loader, waits the
 * given extra time, then collects the share manager's event flow, mapping link-ready, shared and
 * failed events to state changes and analytics events.
 */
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
    viewModel.reduceState {
        copy(executionMode = ExecutionMode.BLOCKING)
    }
    // The loader stays up at least this long; with 500 ms the link is only requested after half a
    // second.
    delay(additionLoadingTime)
    val flow = viewModel.shareLinkManager.shareInviteFriendsLink(activity)

    // collect suspends until the flow completes, so the launching coroutine lasts as long as the
    // share flow.
    flow.collect(
        ShareEventCollector(
            onLinkReady = {
                viewModel.reduceState {
                    copy(executionMode = null)
                }
                viewModel.analyticsManager.trackEvent(
                    name = "click_send_invite",
                    page = "invite_friends",
                    params = emptyMap(),
                    flush = false
                )
            },
            onShared = {
                viewModel.reduceState {
                    // executionMode is left as is here; onLinkReady clears it.
                    copy(isInviteSent = true)
                }
                viewModel.analyticsManager.trackEvent(
                    name = "success_invite",
                    page = "invite_friends",
                    params = emptyMap(),
                    flush = false
                )
            },
            onFailed = {
                viewModel.reduceState {
                    // A failure clears the loader and marks the invite as not sent, with no
                    // analytics event.
                    copy(
                        executionMode = null,
                        isInviteSent = false
                    )
                }
            }
        )
    )
}
