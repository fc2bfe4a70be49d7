/*
 * When openStore is set, opens the store and then sends OpenStore so the flag clears.
 */
package io.book.marketplace.ui.feature.donation

suspend fun OpenStoreEffect(
    state: DonationUiState.Content,
    openStore: () -> Unit,
    actioner: (DonationAction) -> Unit
) {
    if (state.openStore) {
        openStore()
        actioner(DonationAction.OpenStore)
    }
}
