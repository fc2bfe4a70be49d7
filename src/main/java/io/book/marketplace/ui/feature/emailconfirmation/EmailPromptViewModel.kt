package io.book.marketplace.ui.feature.emailconfirmation

import io.book.marketplace.domain.feature.auth.SendEmailConfirmationUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel as ViewModelBase
import kotlinx.coroutines.CoroutineScope

/**
 * Initial state is EmailPromptState.Idle. The use case, analytics manager and scope are public
 * constructor properties.
 */
class EmailPromptViewModel(
    val externalScope: CoroutineScope,
    val sendEmailConfirmationUseCase: SendEmailConfirmationUseCase,
    val analyticsManager: AnalyticsManager,
) : ViewModelBase<EmailPromptState>(EmailPromptState.Idle) {
}
