/*
 * Sends the edited profile info to the repository and ignores what it returns.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

private suspend fun SignUpWelcomeViewModel.save() {
    myProfileRepository.updateProfile(currentState.editedInfo)
}
