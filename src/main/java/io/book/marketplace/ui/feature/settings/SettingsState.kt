/*
 * Holds the immutable settings screen state, which handlers replace through copy inside
 * reduceState.
 */
package io.book.marketplace.ui.feature.settings

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.profile.model.AuthorProfile

data class SettingsState(
    val isPerformingAction: Boolean,
    val showErrorDialog: Boolean,
    val profile: Loadable<Profile>,
    val authorProfile: AuthorProfile?,
    val showLogoutDialog: Boolean,
    val showDeactivateProfile: SettingsState.UserRole?,
    val closeScreen: Boolean,
) {
    enum class UserRole {
        READER, WRITER
    }

    companion object {
        /**
         * Starting value: nothing loaded, no dialogs or pending action, screen open; profile stays
         * Initial until a collector stores Success.
         */
        val INITIAL: SettingsState = SettingsState(
            isPerformingAction = false,
            showErrorDialog = false,
            profile = Loadable.Initial,
            authorProfile = null,
            showLogoutDialog = false,
            showDeactivateProfile = null,
            closeScreen = false,
        )
    }
}
