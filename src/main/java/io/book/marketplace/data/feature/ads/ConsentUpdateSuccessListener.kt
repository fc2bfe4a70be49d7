/*
 * Continues a consent check after the consent info update succeeds. It asks the platform to load
 * and show the consent form only if one is required, then resumes the waiting coroutine with
 * success or failure once that step reports back through the dismissal listener.
 */
package io.book.marketplace.data.feature.ads

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import io.book.marketplace.base.utils.resumeSafely
import kotlinx.coroutines.CancellableContinuation

class ConsentUpdateSuccessListener(
    private val activity: Activity,
    private val cmpManager: CmpManager,
    private val continuation: CancellableContinuation<Result<Unit>>,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val listener = object : ConsentForm.OnConsentFormDismissedListener {
            override fun onConsentFormDismissed(e: FormError?) {
                cmpManager.logger.log("CmpManager", "loadAndShowConsentFormIfRequired ${e?.message}")
                // A null error means the form was dismissed normally or was not needed, so the
                // check succeeds.
                if (e == null) {
                    continuation.resumeSafely(Result.success(Unit))
                } else {
                    continuation.resumeSafely(Result.failure(RuntimeException(e.message)))
                }
            }
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
    }
}
