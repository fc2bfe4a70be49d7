package io.book.marketplace.ui.feature.settings

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.profile.model.AuthorProfile

class ShowDeactivateProfileCoroutine(
    private val viewModel: SettingsViewModel,
    private val profileId: UserId
) {
    suspend operator fun invoke() {
        // On success, a null profile means READER and any non-null profile means WRITER. Both
        // flags are cleared on success.
        viewModel.profileRepository.getAuthorProfile(profileId)
             .onSuccess { profile: AuthorProfile? ->
                 viewModel.reduceState {
                     copy(
                         isPerformingAction = false,
                         showErrorDialog = false,
                         authorProfile = profile,
                         showDeactivateProfile = if (profile != null) SettingsState.UserRole.WRITER else SettingsState.UserRole.READER
                     )
                 }
             }.onFailure {
                 // Failure clears isPerformingAction and shows the error dialog but keeps the
                 // previous authorProfile and userRole.
                 viewModel.reduceState {
                     copy(
                         isPerformingAction = false,
                         showErrorDialog = true
                     )
                 }
             }
    }
}
