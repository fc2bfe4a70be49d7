package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.base.EmptyUseCase

class SendEmailConfirmationUseCase(
    private val authRepository: AuthRepository,
) : EmptyUseCase() {

    /**
     * Sends the confirmation mail to the signed-in user's address.
     */
    override suspend fun action() = authRepository.sendEmailConfirmation()
}
