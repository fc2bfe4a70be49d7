/*
 * On a send tap, logs an analytics event, then runs the email confirmation use case in the
 * injected scope and moves the prompt state from Idle to Sent, or to Failed with the exception.
 */
package io.book.marketplace.ui.feature.emailconfirmation

import io.book.marketplace.domain.feature.auth.SendEmailConfirmationUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel as ViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.book.marketplace.domain.base.execute
import result.Result

class EmailPromptViewModel(
    val externalScope: CoroutineScope,
    val sendEmailConfirmationUseCase: SendEmailConfirmationUseCase,
    val analyticsManager: AnalyticsManager,
) : ViewModelBase<EmailPromptState>(EmailPromptState.Idle) {

    /**
     * Sends the confirmation mail in the external scope, so closing the prompt does not stop it.
     */
    fun onSendClick() {
        // The event is logged before the launch, so it is recorded even when sending later fails.
        analyticsManager.logEvent("click_send_email_confirmation", "email_prompt")
        externalScope.launch {
            // execute() yields a Result; each branch replaces the state through reduceState, and a
            // failure keeps its exception inside Failed.
            when (val result = sendEmailConfirmationUseCase.execute()) {
                is Result.Success -> reduceState { EmailPromptState.Sent }
                is Result.Failure -> reduceState { EmailPromptState.Failed(result.exception) }
            }
        }
    }
}
