/*
 * Uploads the picked photo by its URI string and writes the outcome into the state. On success it
 * keeps the URI and clears the preset avatar icon id from both the initial and the edited info, so
 * the photo takes its place. On failure it sets the error flag. Loading is cleared in both cases.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import android.net.Uri

internal suspend fun SignUpWelcomeViewModel.uploadPhoto(uri: Uri) {
    val result = myProfileRepository.uploadAvatar(uri.toString())
    result.fold(
        onSuccess = {
            val clearedInitialInfo = currentState.initialInfo.copy(avatarIconId = null)
            val clearedEditedInfo = currentState.editedInfo.copy(avatarIconId = null)
            reduceState {
                copy(
                    loading = null,
                    uploadedAvatarUri = uri,
                    initialInfo = clearedInitialInfo,
                    editedInfo = clearedEditedInfo,
                )
            }
        },
        onFailure = { reduceState { showError() } }
    )
}

private fun SignUpWelcomeState.showError(): SignUpWelcomeState {
    return copy(
        loading = null,
        isError = true
    )
}
