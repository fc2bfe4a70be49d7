/*
 * Start is the only action, and the retry button sends it.
 */
package io.book.marketplace.ui.feature.warmup

sealed interface WarmupAction {
    object Start : WarmupAction
}
