package io.book.marketplace.ui.feature.main

import androidx.lifecycle.viewModelScope
import io.book.marketplace.ui.AppScreenViewModel
import io.book.marketplace.ui.MainScreenAccountBlockJob
import io.book.marketplace.ui.MainScreenNotificationsJob
import io.book.marketplace.ui.MainScreenShownCoroutine
import io.book.marketplace.ui.ProcessPendingPurchasesJob
import kotlinx.coroutines.launch

// Starts the view model's background jobs only once per view model instance.
suspend fun MainScreenInitEffect(appScreenViewModel: AppScreenViewModel) {
    // The flag is set before any job is launched and nothing suspends in between, so running this
    // effect again never starts duplicate jobs.
    if (!appScreenViewModel.isStartNavigationHandled) {
            appScreenViewModel.isStartNavigationHandled = true

        // These jobs run in viewModelScope, so their lifetime follows the view model rather than
        // this suspend call.
        appScreenViewModel.viewModelScope.launch { MainScreenShownCoroutine(appScreenViewModel).run() }
        appScreenViewModel.viewModelScope.launch { MainScreenNotificationsJob(appScreenViewModel).run() }
        appScreenViewModel.viewModelScope.launch { MainScreenAccountBlockJob(appScreenViewModel).run() }
        // This job runs in externalScope, not viewModelScope, so clearing the view model does not
        // cancel it.
        appScreenViewModel.externalScope.launch { ProcessPendingPurchasesJob(appScreenViewModel).run() }
    }
}
