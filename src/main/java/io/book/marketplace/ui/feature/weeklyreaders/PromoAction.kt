/*
 * Lists every action the weekly readers promo can report to its actioner, and ReaderSelected is
 * the only one that carries data: a user id and a position.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import io.book.marketplace.domain.common.model.UserId

internal sealed interface PromoAction {
    object Dismiss : PromoAction
    object Later : PromoAction
    object Retry : PromoAction
    object Continue : PromoAction
    object ViewAll : PromoAction
    class ReaderSelected(val userId: UserId, val position: Int) : PromoAction
    object Close : PromoAction
}
