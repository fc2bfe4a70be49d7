/*
 * Forwards the chosen auto-unlock setting for paid chapters to the view model's replenishment
 * repository.
 */
package io.book.marketplace.ui.feature.settings

class ChangeAutoUnlockStateCoroutine(
    private val viewModel: SettingsViewModel,
    private val newValue: Boolean
) {
    suspend operator fun invoke() {
        viewModel.replenishmentRepository.setAutoUnlockPaidChapters(newValue)
    }
}
