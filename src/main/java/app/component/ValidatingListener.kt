/*
 * Receives token changes and ignores them, so the callback has no effect.
 */
package app.component

import interop.TokenListener
import token.TokenResult

class ValidatingListener : TokenListener {
    override fun onTokenChanged(it: TokenResult) {
        // no-op
    }
}
