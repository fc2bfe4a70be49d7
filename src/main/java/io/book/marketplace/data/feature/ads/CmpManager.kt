/*
 * Checks user consent through Google's User Messaging Platform and suspends until one of two
 * listeners resumes with a Result. The success listener goes on to the consent form, and the
 * failure listener reports the error.
 */
package io.book.marketplace.data.feature.ads

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import core.Logger
import kotlinx.coroutines.suspendCancellableCoroutine

class CmpManager(
    internal val logger: Logger,
) {
    suspend fun checkUserConsent(activity: Activity): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val params = ConsentRequestParameters.Builder().build()
            val informationManager = UserMessagingPlatform.getConsentInformation(activity.application)
            informationManager.requestConsentInfoUpdate(
                activity,
                params,
                ConsentUpdateSuccessListener(activity, this, continuation),
                ConsentUpdateFailureListener(this, continuation),
            )
        }
}
