/*
 * Holds an immutable snapshot: chapter metadata, onboarding and auto-unlock flags, coin balance
 * and an optional ad-unlock value, where null means none.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.paywall.PaywallState

data class UnlockState(
    val chapterMetadata: ChapterMetadata,
    val showAutoUnlockOnboarding: Boolean,
    val coinsBalance: Int,
    val isAutoUnlockEnabled: Boolean,
    val adFullUnlock: PaywallState.AdFullUnlock?
)
