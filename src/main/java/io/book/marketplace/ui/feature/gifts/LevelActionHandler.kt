/*
 * Routes level actions from the gifts list to navigation callbacks supplied by the caller. Profile
 * and daily-bonus actions are accepted but ignored.
 */
package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.LevelAction

/**
 * Maps each [LevelAction] to the matching navigation callback.
 */
internal class LevelActionHandler(
    private val onLogin: () -> Unit,
    private val onVisitRank: () -> Unit,
    private val onInviteFriends: () -> Unit,
    private val onWeeklyContest: () -> Unit,
) : (LevelAction) -> Unit {
    override fun invoke(action: LevelAction) {
        // Each branch calls at most one callback and never touches view model state.
        when (action) {
            LevelAction.LOGIN -> onLogin()
            // These actions trigger nothing here.
            LevelAction.PROFILE, LevelAction.DAILY_BONUS -> {}
            LevelAction.VISIT_RANK -> onVisitRank()
            LevelAction.INVITE_FRIENDS -> onInviteFriends()
            LevelAction.WEEKLY_CONTEST -> onWeeklyContest()
        }
    }
}
