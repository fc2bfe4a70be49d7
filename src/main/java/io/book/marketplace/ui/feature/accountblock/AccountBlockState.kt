/*
 * Screen state. DEFAULT is neither loading nor failed and has no expiry, so the content shows
 * without a countdown.
 */
package io.book.marketplace.ui.feature.accountblock

data class AccountBlockState(
    val isLoading: Boolean,
    val isError: Boolean,
    val blockExpireAt: Long?
) {
    companion object {
        val DEFAULT = AccountBlockState(
            isLoading = false,
            isError = false,
            blockExpireAt = null
        )
    }
}
