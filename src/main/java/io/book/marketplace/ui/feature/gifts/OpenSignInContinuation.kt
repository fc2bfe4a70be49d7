/*
 * Suspendable wrapper that calls the sign-in callback once per invocation.
 */
package io.book.marketplace.ui.feature.gifts

/**
 * Opens sign-in.
 */
internal class OpenSignInContinuation(private val openSignIn: () -> Unit) {

    suspend operator fun invoke() {
        openSignIn()
    }
}
