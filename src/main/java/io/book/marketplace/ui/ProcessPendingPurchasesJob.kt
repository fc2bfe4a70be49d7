package io.book.marketplace.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ProcessPendingPurchasesJob(
    private val viewModel: AppScreenViewModel,
) {
    suspend fun run() {
        // Exceptions are reported and not rethrown, so a billing failure does not end the caller.
        try {
            viewModel.billingManager.processPendingProducts("inapp")
        } catch (e: Exception) {
            // Log the failure and report the exception to the crash reporter.
            FirebaseCrashlytics.getInstance().log("Failed processPendingPurchases")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
