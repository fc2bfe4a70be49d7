package io.book.marketplace.ui.feature.replenishment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.manager.AnalyticsManager
import kotlin.Unit

/**
 * Reports the store page open to analytics on first composition,
 * tagged with the screen context.
 */
@Composable
private fun PageOpenTrackingEffect(viewModel: ReplenishmentViewModel) {
    LaunchedEffect(Unit) {
        viewModel.analyticsManager.trackEvent(
            "page_open",
            "store",
            mapOf("context" to AnalyticsManager.contextName(viewModel.screenContext)),
            false
        )
    }
}
