/*
 * Routes events from four screens through one function type. The integer kind picks which private
 * invoke overload receives the cast input. The fields first and second carry that screen's
 * dependencies: a dismiss callback and a view model for debug and donation actions, a filter and
 * sort for rank filter state, and a list and community gift for gifts state. A mismatched input
 * fails its cast with ClassCastException.
 */
package io.book.marketplace.ui.feature.debuginfo

import androidx.lifecycle.viewModelScope

import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.domain.feature.discover.model.RankFilter
import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterState
import io.book.marketplace.ui.feature.donation.DonationAction
import io.book.marketplace.ui.feature.donation.DonationViewModel
import io.book.marketplace.ui.feature.donation.ExitScreenAction
import io.book.marketplace.ui.feature.donation.LoadConfigAction
import io.book.marketplace.ui.feature.donation.OpenStoreAction
import io.book.marketplace.ui.feature.donation.SelectGiftAction
import io.book.marketplace.ui.feature.donation.ShowStoreAction
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.gifts.withCommunityBonus

import kotlinx.coroutines.launch

// One callback type shared by several screens; [kind] selects which behaviour this instance has.
class ScreenActionHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * Kinds 0 and 2 return Unit after their side effects, and kind 1 returns a new
     * RankFilterState. Every other value, including negative ones, goes to the gifts overload.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> invoke(input as DebugInfoAction)
        1 -> invoke(input as RankFilterState)
        2 -> invoke(input as DonationAction)
        else -> invoke(input as GiftsState)
    }

    /**
     * Dismiss only calls the callback in first. Every other action is handled on the
     * DebugInfoViewModel in second.
     */
    private operator fun invoke(action: DebugInfoAction) {
        if (action is DebugInfoAction.Dismiss) {
            (first as Function0<*>).invoke()
        } else {
            (second as DebugInfoViewModel).run {
                // ToggleAccountFlag and ResetDebugState are classes, so each instance is distinct
                // and they must be matched with is rather than ==.
                if (action is DebugInfoAction.ToggleAccountFlag) {
                    // Toggle and reset launch on externalScope. Refresh and copy use
                    // viewModelScope, whose jobs are cancelled when the view model is cleared.
                    externalScope.launch {
                        toggleHasAccountFlagAction(false)
                    }
                } else if (action is DebugInfoAction.ResetDebugState) {
                    externalScope.launch {
                        resetDebugStateAction()
                    }
                } else if (action == DebugInfoAction.RefreshDebugInfo) {
                    viewModelScope.launch {
                        loadDebugInfoAction()
                    }
                } else if (action == DebugInfoAction.CopyInstallToken) {
                    viewModelScope.launch {
                        copyInstallTokenAction()
                    }
                }
            }
        }
    }

    /**
     * CloseScreen calls the first callback and returns early, so the DonationViewModel is never
     * touched for it.
     */
    private operator fun invoke(action: DonationAction) {
        if (action == DonationAction.CloseScreen) {
            (first as Function0<*>).invoke()
            return
        }

        (second as DonationViewModel).run {
            when (action) {
                DonationAction.ShowError -> {
                    analyticsManager.logPageOpen(null, "donate")
                }

                DonationAction.Dismiss -> {
                    loadDonationConfig()
                }

                DonationAction.LoadConfig -> {
                    emitAction { LoadConfigAction }
                }

                DonationAction.Back -> {
                    emitAction { ExitScreenAction }
                }

                is DonationAction.SendGift -> {
                    val donate = action.gift
                    // A premium gift never counts as affordable. For example, a price of 50
                    // against a mainBalance of 40 gives false and leads to the store, while a
                    // price of 30 gives true.
                    val hasEnough = donate.price <= currentState.mainBalance && !donate.isPremium
                    analyticsManager.logDonateClick(bookId, chapterId, donate, hasEnough, false)
                    // Premium is checked first, so a premium gift opens benefitRoute whatever the
                    // balance.
                    if (donate.isPremium) {
                        openBenefit(benefitRoute)
                    } else if (hasEnough) {
                        emitAction { SelectGiftAction(donate) }
                    } else {
                        emitAction { ShowStoreAction }
                    }
                }

                DonationAction.OpenStore -> {
                    emitAction { OpenStoreAction }
                }

                DonationAction.ShowSuccess -> {
                    // Nothing happens when no gift is selected or when the balance has fallen
                    // below the price since selection, because affordability is checked again
                    // here.
                    currentState.selectedGift?.let { donate ->
                        if (donate.price <= currentState.mainBalance) {
                            analyticsManager.trackEvent(
                                "click_send_donate",
                                "donate",
                                buildMap<String, Any> {
                                    put("donate_id", donate.id)
                                    put("book_id", bookId.value)
                                    // chapter_id is added only when chapterId is set, so the event
                                    // map may lack that key.
                                    chapterId?.let { put("chapter_id", it.value) }
                                    put("coins", donate.price)
                                },
                                false,
                            )
                            // The event is tracked before sendGift runs, so it is recorded whether
                            // or not the send succeeds.
                            viewModelScope.launch {
                                sendGift(donate)
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Only filter is replaced: the RankFilter in first gets the BookSort in second, and all other
     * fields carry over.
     */
    private operator fun invoke(state: RankFilterState): RankFilterState = state.copy(
        filter = (first as RankFilter).changeSort(second as BookSort),
    )

    /**
     * Passes the list in first, the CommunityGift in second and the incoming state to
     * withCommunityBonus, and returns its result.
     */
    private operator fun invoke(state: GiftsState) =
        withCommunityBonus(first as List<*>, second as CommunityGift, state)
}
