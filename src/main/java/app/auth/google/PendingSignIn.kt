/*
 * Pairs an optional AuthPayload with an optional continuation awaiting a SignInResult.
 */
package app.auth.google

import kotlinx.coroutines.CancellableContinuation

class PendingSignIn(
    val result: AuthPayload?,
    val continuation: CancellableContinuation<SignInResult>?
)
