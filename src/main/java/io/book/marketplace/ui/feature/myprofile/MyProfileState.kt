/*
 * Immutable state for the profile tab: the profile wrapped in a load status, an inbox flag and a
 * navigation target that the view model sets and later clears back to null.
 */
package io.book.marketplace.ui.feature.myprofile

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.myprofile.model.Profile

data class MyProfileState(
    val isLoading: Boolean = false,
    private val _isError: Boolean = false,
    val openScreen: OpenScreen?,
    val profile: Loadable<Profile>,
    val hasNewInInbox: Boolean
) {
    sealed interface OpenScreen {
        object WriterCommunity : OpenScreen
        object Settings : OpenScreen
        object Comments : OpenScreen
        object Facebook : OpenScreen
        object Help : OpenScreen
        object Instagram : OpenScreen
        object Store : OpenScreen
        object BecomeWriter : OpenScreen
        object SignIn : OpenScreen
    }

    companion object {
        /**
         * Starting state: nothing to open, profile not yet requested, no new inbox items.
         */
        val Default = MyProfileState(
            openScreen = null,
            profile = Loadable.Initial,
            hasNewInInbox = false,
        )
    }
}
