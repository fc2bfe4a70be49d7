/*
 * Holds the blocked-account screen's loading and error flags and an optional block expiry.
 */
package io.book.marketplace.ui.feature.accountblock

data class AccountBlockState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,

    val blockExpireAt: Long? = null,
) {

    companion object {
        /**
         * Not loading, no error and no expiry.
         */
        val DEFAULT = AccountBlockState()
    }
}
