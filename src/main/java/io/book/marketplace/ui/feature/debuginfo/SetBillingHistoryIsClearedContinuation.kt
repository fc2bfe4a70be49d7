/*
 * Suspend action that stores the given cleared flag through the view model's debug repository and
 * leaves screen state unchanged.
 */
package io.book.marketplace.ui.feature.debuginfo

internal class SetBillingHistoryIsClearedContinuation(
    private val viewModel: DebugInfoViewModel,
    private val isCleared: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.debugRepository.setBillingHistoryIsCleared(isCleared)
    }
}
