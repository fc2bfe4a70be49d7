/*
 * Turns a one-argument callback into typed actions, with kind choosing which action wraps the
 * untyped argument, so one class serves the review, main, onboarding and rating screens.
 */
package io.book.marketplace.ui.feature.bookreview.review

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.feature.main.MainAction
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import io.book.marketplace.ui.feature.ratebook.RateBookAction

class ReviewActionRouter(val kind: Int, val onEvent: (Any) -> Unit) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // For example, kind 2 with "abc" sends MainAction.TextAction("abc"), and any kind outside
        // 0 to 3 builds a rating.
        when (kind) {
            0 -> onEvent(ReviewAction.TextChanged(p1 as String))
            1 -> onEvent(MainAction.BookTagAction(p1 as BookTag))
            2 -> onEvent(MainAction.TextAction(p1 as String))
            3 -> onEvent(OnboardingAction.BookAction(p1 as BookId))
            else -> onEvent(RateBookAction.Rated(p1 as Int))
        }
    }

}
