/*
 * A two-argument callback whose mode is fixed by the constructor used. Mode 0 calls
 * SignupWelcomeScreen again with the stored event handler and the given composer. Mode 1 merges
 * profile data into a gifts state.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.gifts.GiftsViewModel

// Kind 0 recomposes the screen, kind 1 copies the profile's subscription data into the gifts state.
class SignupWelcomeStateUpdater : (Any?, Any?) -> Any? {
    val kind: Int
    val target: Any

    /**
     * Mode 0 keeps only the event handler; changed is not stored.
     */
    constructor(changed: Int, eventHandler: () -> Unit) {
        kind = 0
        target = eventHandler
    }

    constructor(viewModel: GiftsViewModel) {
        kind = 1
        target = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val composer = first as Composer
            val flags = updateChangedFlags(1)
            SignupWelcomeScreen(target as () -> Unit, composer, flags)
            Unit
        }
        else -> {
            val state = first as GiftsState
            val profile = second as Profile
            // onSubscriptionChanged fires only when the subscription flag actually differs, and it
            // fires before the merged copy is returned.
            if (state.hasSubscription != profile.info.hasSubscription) {
                (target as GiftsViewModel).onSubscriptionChanged()
            }
            // The gifts state takes the subscription flag, the anonymous flag and the main wallet
            // balance from the profile; all other fields stay as they were.
            state.copy(
                hasSubscription = profile.info.hasSubscription,
                isAnonymous = profile.isAnonymous,
                walletBalance = profile.info.wallet.main
            )
        }
    }
}
