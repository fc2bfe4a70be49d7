/*
 * Runs app initialization, waits for it to finish, then starts two observers as children of the
 * caller's scope. One observes the unauthorized auth state. The other reacts to every non-null
 * profile id by registering it with several services.
 */
package io.book.marketplace

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.base.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Returns once both observers are launched, not when they end, so cancelling the caller's scope
 * stops them.
 */
internal suspend fun CoroutineScope.onCreateCoroutine(
    viewModel: AppStartViewModel
) {
    val appInitManager = viewModel.appInitManager
    appInitManager.initApp()
    // Suspend until the init state is INITIALIZED
    appInitManager.awaitInit()
    // Observers start only after the init state is INITIALIZED.
    launch {
        viewModel.observeUnauthorizedAuthStateUseCase.execute(NoParam)
    }
    launch {
        viewModel
            .observeProfileIdUseCase.execute()
            .filterNotNull()
            .ignoreExceptions().collect { profileId ->
                Firebase.crashlytics.setUserId(profileId.value)
                viewModel.analyticService.setUserId(userId = profileId)
                viewModel.customerIORepository.identify(profileId = profileId, emptyMap())
                // These async jobs belong to the launch coroutine and are never awaited, so they
                // run concurrently. Each new profile id starts a new set without cancelling
                // earlier ones.
                async {
                    viewModel.authRepository.refreshSession()
                }
                async {
                    viewModel.appsFlyerRepository.setCustomerUserId(customerUserId = profileId)
                }
                async {
                    viewModel.trackFirstLaunchUseCase.execute(NoParam)
                }
                async {
                    viewModel.updatePushTokenUseCase.execute(NoParam)
                }
                async {
                    viewModel.sendAccountFingerprintUseCase.execute(NoParam)
                }
                async {
                    viewModel.adsRepository.updateUserId(profileId = profileId)
                }
                // Runs right away in the collector, without waiting for the async jobs above.
                viewModel.audioBookManager.initialize()
            }
    }
}
