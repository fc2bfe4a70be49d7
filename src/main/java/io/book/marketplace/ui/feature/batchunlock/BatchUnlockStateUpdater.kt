package io.book.marketplace.ui.feature.batchunlock

import io.book.marketplace.domain.feature.myprofile.model.Profile
import kotlin.jvm.functions.Function2

/** Copies the main wallet balance of each emitted profile into the state. */
class BatchUnlockStateUpdater : Function2<BatchUnlockState, Profile, BatchUnlockState> {
    /**
     * Only balance is replaced; loading, options, selection and error flags keep their current
     * values.
     */
    override fun invoke(state: BatchUnlockState, profile: Profile): BatchUnlockState {
        return state.copy(balance = profile.info.wallet.main)
    }
}
