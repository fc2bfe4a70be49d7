package io.book.marketplace.ui.feature.authorization.signupwelcome

import android.net.Uri

/**
 * SignupWelcomeActionHandler handles dismiss, enable and both picker actions itself and passes
 * every other action to SignUpWelcomeViewModel.onAction.
 */
sealed interface SignupWelcomeAction {
    object DismissAction : SignupWelcomeAction
    class ValueChangedAction(val newValue: String) : SignupWelcomeAction
    object ConfirmAction : SignupWelcomeAction
    object RetryAction : SignupWelcomeAction
    object BackAction : SignupWelcomeAction

    object PickImageAction : SignupWelcomeAction
    object SelectImageAction : SignupWelcomeAction
    object EnableAction : SignupWelcomeAction
    class OpenUriAction(val uri: Uri) : SignupWelcomeAction
    object CloseAction : SignupWelcomeAction
    class OpenItemAction(val id: String) : SignupWelcomeAction
}
