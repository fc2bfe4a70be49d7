/*
 * Dispatches a two-argument call to one of four behaviours chosen by kind, with target holding the
 * object that branch needs. Kinds 0 and 2 and the fallback render a composable, with p1 as the
 * composer, and return Unit. Kind 1 works as a reducer that merges an incoming Profile into a
 * DonationState.
 */
package app.ui.profile

import androidx.compose.material.Z0_2
import androidx.compose.runtime.i_2
import images.ImageSource
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo
import io.book.marketplace.ui.feature.donation.DonationState
import io.book.marketplace.ui.feature.donation.DonationViewModel
import io.book.marketplace.ui.feature.myprofile.ActionItemList
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsBottomSheet
import recompose.RecomposeFlags

class DispatchLambda(
    changed: Int,
    val kind: Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind other than 0, 1 or 2, including negative values, reaches the else branch.
        return when (kind) {
            0 -> {
                backButton(target as () -> Unit, p1 as i_2, RecomposeFlags.update(1))
                Unit
            }
            1 -> {
                val state = p1 as DonationState
                val profile = p2 as Profile
                val vm = target as DonationViewModel

                // The old profile is read from the view model's current state, not from the state
                // argument. If that profile is null, the config is never loaded.
                val current: ProfileInfo? = (vm.currentState as DonationState).profile

                // Только при переходе подписки false → true
                if (current != null && !current.hasSubscription && profile.info.hasSubscription) {
                    // Example: current.hasSubscription is false and profile.info.hasSubscription
                    // is true, so the config loads once. If both are true, nothing loads.
                    vm.loadDonationConfig()
                }
                // Only the profile field is replaced, and this happens whether or not the load
                // ran.
                state.copy(
                    profile = profile.info,
                )
            }
            2 -> {
                ActionItemList(target as ImageSource, p1 as i_2, RecomposeFlags.update(1))
                Unit
            }
            else -> {
                ReaderSettingsBottomSheet(target as Z0_2, p1 as i_2, RecomposeFlags.update(9))
                Unit
            }
        }
    }

    /**
     * Builds the reducer form: kind is fixed at 1 and the view model becomes the target.
     */
    constructor(
        state: DonationViewModel
    ) : this(
        changed = 0,
        kind = 1,
        target = state
    )
}
