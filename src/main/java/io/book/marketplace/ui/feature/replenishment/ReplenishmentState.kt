/*
 * Immutable snapshot of the purchase screen that the view model replaces with `copy`. `error`
 * records which step failed, as a ReplenishmentErrorSource. `errorEvent` holds the latest mapped
 * UI error and is what ShowErrorSnackbarAction shows.
 */
package io.book.marketplace.ui.feature.replenishment

import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.ui.common.ExecutionMode

public data class ReplenishmentState(
    public val loading: ExecutionMode?,
    public val error: ReplenishmentViewModel.ReplenishmentErrorSource?,
    public val errorEvent: UiError?,
    val packages: List<PurchasePackage>?,
    public val profile: Profile?,
) {

    public companion object {
        /**
         * In the starting state every field is null: nothing is loading, there is no error, and
         * the profile is unknown. A null `packages` means not loaded yet, which is different from
         * an empty list.
         */
        val initialState: ReplenishmentState =
            ReplenishmentState(
                loading = null,
                error = null,
                errorEvent = null,
                packages = null,
                profile = null
            )
    }

}
