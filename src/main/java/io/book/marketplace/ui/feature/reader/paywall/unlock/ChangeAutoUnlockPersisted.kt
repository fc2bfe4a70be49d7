/*
 * Saves newValue as the auto-unlock-paid-chapters setting through the component's replenishment
 * repository, without touching the screen state.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

internal class ChangeAutoUnlockPersisted(
    private val unlockComponent: UnlockComponent,
    private val newValue: Boolean,
) {
    suspend operator fun invoke() {
        unlockComponent.replenishmentRepository.setAutoUnlockPaidChapters(newValue)
    }
}
