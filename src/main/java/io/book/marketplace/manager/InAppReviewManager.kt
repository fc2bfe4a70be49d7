/*
 * Asks Play for an in-app review and launches the review flow on the given activity. The single
 * review manager is built once from the application context when the object is created.
 */
package io.book.marketplace.manager

import android.app.Activity
import android.app.Application
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewManager(application: Application) {
    private val reviewManager =
        ReviewManagerFactory.create(application.applicationContext ?: application)

    suspend fun requestInAppReview(activity: Activity) {
        // A failure in either the request or the launch step is printed and swallowed, so callers
        // never see an exception.
        try {
            val result = reviewManager.requestReview()
            reviewManager.launchReview(activity, result)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
