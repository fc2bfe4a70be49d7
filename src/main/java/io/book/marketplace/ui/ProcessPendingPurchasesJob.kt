package io.book.marketplace.ui

class ProcessPendingPurchasesJob(
    private val viewModel: AppScreenViewModel,
) {
    suspend fun run() {
        // Exceptions are reported and not rethrown, so a billing failure does not end the caller.
        try {
            viewModel.billingManager.processPendingProducts("inapp")
        } catch (e: Exception) {
            // Log the failure and report the exception to the crash reporter.
            val reporter = F5.a_2.a().a
            val elapsedMillis = System.currentTimeMillis() - reporter.d
            reporter.o.a.a(v5.t_2(reporter, elapsedMillis, "Failed processPendingPurchases"))
            F5.a_2.a().b(e)
        }
    }
}
