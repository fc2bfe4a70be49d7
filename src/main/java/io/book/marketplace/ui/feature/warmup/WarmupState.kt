/*
 * Holds the warmup screen flags. DEFAULT sets every flag to false, which the screen draws as an
 * empty surface.
 */
package io.book.marketplace.ui.feature.warmup

data class WarmupState(
    val isLoading: Boolean,
    val isError: Boolean,
    val openOnboarding: Boolean,
    val openMain: Boolean,
) {
    companion object {
        val DEFAULT = WarmupState(
            isLoading = false,
            isError = false,
            openOnboarding = false,
            openMain = false
        )
    }
}
