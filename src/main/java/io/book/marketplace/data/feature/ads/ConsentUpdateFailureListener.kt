/*
 * Ends a pending consent check when the consent info update fails. It logs the form error and
 * resumes the waiting coroutine with a failed Result that wraps the error's message.
 */
package io.book.marketplace.data.feature.ads

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import io.book.marketplace.base.utils.resumeSafely
import kotlinx.coroutines.CancellableContinuation

class ConsentUpdateFailureListener(
    private val cmpManager: CmpManager,
    private val continuation: CancellableContinuation<Result<Unit>>,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(e: FormError) {
        cmpManager.logger.log("CmpManager", "getConsentInformation ${e.message}")
        continuation.resumeSafely(Result.failure(RuntimeException(e.message)))
    }
}
