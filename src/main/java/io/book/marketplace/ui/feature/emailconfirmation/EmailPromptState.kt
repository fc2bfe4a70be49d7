package io.book.marketplace.ui.feature.emailconfirmation

/**
 * Where the email-confirmation prompt stands: nothing sent yet, the mail sent, or the send failed.
 */
sealed interface EmailPromptState {
    object Idle : EmailPromptState

    object Sent : EmailPromptState

    class Failed(val throwable: Throwable) : EmailPromptState
}
