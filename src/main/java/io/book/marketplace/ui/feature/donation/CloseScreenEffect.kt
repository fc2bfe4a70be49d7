/*
 * When the content state has closeScreen set, sends CloseScreen back, which clears that flag.
 */
package io.book.marketplace.ui.feature.donation

suspend fun CloseScreenEffect(
    state: DonationUiState.Content,
    actioner: (DonationAction) -> Unit
) {
    if (state.closeScreen) {
        actioner(DonationAction.CloseScreen)
    }
}
