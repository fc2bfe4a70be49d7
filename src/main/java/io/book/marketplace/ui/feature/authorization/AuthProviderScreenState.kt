package io.book.marketplace.ui.feature.authorization

data class AuthProviderScreenState(
    val showErrorDialog: Boolean,
    val closeScreen: Boolean,
) {
    /** The sign-in was cancelled: the screen closes without a dialog. */
    fun stateAuthCancel() = copy(showErrorDialog = false, closeScreen = true)

    /** The sign-in failed: the error dialog shows. */
    fun stateAuthError() = copy(showErrorDialog = true)

    companion object {
        /**
         * Starting state: no error dialog is shown and the screen stays open.
         */
        val DEFAULT = AuthProviderScreenState(
            showErrorDialog = false,
            closeScreen = false,
        )
    }
}
