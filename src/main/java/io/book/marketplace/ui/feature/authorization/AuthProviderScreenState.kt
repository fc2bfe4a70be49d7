package io.book.marketplace.ui.feature.authorization

data class AuthProviderScreenState(
    val showErrorDialog: Boolean,
    val closeScreen: Boolean,
) {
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
