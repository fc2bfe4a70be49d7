/*
 * Suspending helper that reports a failure by sending ShowError to the given actioner once.
 */
package io.book.marketplace.ui.feature.donation

suspend fun DonationActionEffect(actioner: (DonationAction) -> Unit) {
    actioner(DonationAction.ShowError)
}
