/*
 * Copies a state with one flag set to value: field 0 targets MainState.showGiftsBadge, any other
 * field UnlockState.showAutoUnlockOnboarding.
 */
package io.book.marketplace.ui.feature.main

import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockState

public class StateUpdater(
    private val value: Boolean,
    private val field: Int,
) : Function1<Any?, Any?> {
    public override fun invoke(state: Any?): Any? = when (field) {
        0 -> (state as MainState).copy(showGiftsBadge = value)
        else -> (state as UnlockState).copy(showAutoUnlockOnboarding = value)
    }
}
