package io.book.marketplace.ui

import kotlinx.coroutines.flow.filterNotNull

class MainScreenShownCoroutine(
    private val viewModel: AppScreenViewModel,
) {
    suspend fun run() {
        viewModel.resolveStartNavigation()
        // A link that becomes pending while the main screen is up (a tapped push) is resolved the
        // same way, so AdditionalRoutingHandler hands it to the current route.
        viewModel.deepLinksManager.pendingDeepLinkState.filterNotNull().collect { viewModel.resolveStartNavigation() }
    }
}
