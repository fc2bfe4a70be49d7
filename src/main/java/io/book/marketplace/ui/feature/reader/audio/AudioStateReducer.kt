/*
 * Returns a copy of the store state with only adFullUnlock replaced. All other fields are carried
 * over unchanged.
 */
package io.book.marketplace.ui.feature.reader.audio

import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import io.book.marketplace.ui.feature.reader.paywall.store.StoreState

internal fun withAdFullUnlock(
    state: StoreState,
    adFullUnlock: PaywallState.AdFullUnlock
): StoreState = state.copy(
    adFullUnlock = adFullUnlock
)
