/*
 * Runs warmup by refreshing config and waiting for the first non-null profile in parallel. It then
 * opens the next screen, or logs the error and switches the state to the error view.
 */
package io.book.marketplace.ui.feature.warmup

import io.book.marketplace.domain.base.execute
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import core.Logger

internal suspend fun WarmupViewModel.initWarmupCoroutine() {
    coroutineScope {
        val syncConfigTask = async { configRepository.refresh() }

        val loadProfileTask = async {
            // runCatching turns an exception from the profile flow into a failure result, so it is
            // handled below rather than cancelling this scope.
            runCatching {
                subscribeToProfileUpdatesUseCase
                    .execute()
                    .filterNotNull()
                    .first()
            }
        }

        // Joining the config task first means navigation only starts after the refresh has
        // finished.
        syncConfigTask.join()
        loadProfileTask.await()
            .onSuccess {
                openRequiredScreen()
            }
            .onFailure {
                logger.log(
                    "WarmupViewModel",
                    "Error while loading profile ${it.message}",
                    Logger.Level.ERROR,
                    showToast = true
                )
                reduceState { copy(isLoading = false, isError = true) }
            }
    }
}
