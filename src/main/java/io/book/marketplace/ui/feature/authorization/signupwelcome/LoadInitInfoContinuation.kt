/*
 * Fetches the avatar icons of the default collection through syncBlockedList and passes the result
 * to reduceState. On success the state stores the icons with the selected one first and re-checks
 * the initial name. On failure it sets the error flag. Both paths clear loading.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import result.Result

internal suspend fun SignUpWelcomeViewModel.loadInitInfo() {
    when (val response = myProfileRepository.syncBlockedList(listOf(AvatarIcon.AvatarCollectionId.DEFAULT))) {
        is Result.Failure -> reduceState { showError() }
        is Result.Success -> {
            @Suppress("UNCHECKED_CAST")
            val result = response.value as List<AvatarIcon>
            reduceState { withLoadedAvatars(this@loadInitInfo, result) }
        }
    }
}

private fun SignUpWelcomeState.withLoadedAvatars(
    viewModel: SignUpWelcomeViewModel,
    avatarIcons: List<AvatarIcon>,
): SignUpWelcomeState {
    // The selected id comes from the view model's current state, not from the receiver. For
    // example, icons [a, b, c] with b selected become [b, a, c]. An id that matches nothing, or a
    // null id, leaves the order as it is.
    val selectedAvatarIconId = viewModel.currentState.initialInfo.avatarIconId
    val mutableAvatarIcons = avatarIcons.toMutableList()
    // The currently selected avatar icon is moved to the front of the list
    val selectedAvatarIcon = mutableAvatarIcons.find { it.id == selectedAvatarIconId }
    selectedAvatarIcon?.let {
        mutableAvatarIcons.remove(it)
        mutableAvatarIcons.add(index = 0, element = it)
    }
    return copy(
        loading = null,
        isNameValid = viewModel.nameValidator.isValid(
            initialInfo.name
        ),
        avatarIcons = mutableAvatarIcons
    )
}

private fun SignUpWelcomeState.showError() = copy(
    loading = null,
    isError = true
)
