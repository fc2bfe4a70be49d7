/*
 * Opens the given profile, then sends the retry action to the view model.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import io.book.marketplace.domain.common.model.UserId

internal suspend fun OpenProfileCoroutine(
    openProfile: (UserId?) -> Unit,
    userId: UserId?,
    viewModel: WeeklyReadersViewModel
) {
    openProfile(userId)
    viewModel.onAction(PromoAction.Retry)
}
