/*
 * Waits 200 ms, then hides the auto-unlock onboarding by clearing showAutoUnlockOnboarding in the
 * component's state.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import kotlinx.coroutines.delay

internal class ChangeAutoUnlockDelayed(private val unlockComponent: UnlockComponent) {
    suspend operator fun invoke() {
        delay(200)
        unlockComponent.updateState { copy(showAutoUnlockOnboarding = false) }
    }
}
