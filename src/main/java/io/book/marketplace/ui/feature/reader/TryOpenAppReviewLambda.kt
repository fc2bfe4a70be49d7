/*
 * Asks the view model's app review manager to request an in-app review over the given activity.
 */
package io.book.marketplace.ui.feature.reader

import android.app.Activity

class TryOpenAppReviewLambda(private val viewModel: ReaderViewModel, private val activity: Activity) {
    suspend operator fun invoke() {
        viewModel.appReviewManager.requestInAppReview(activity)
    }
}
