/*
 * Drives the blocked-account screen by watching whether the account is blocked and refreshing the
 * profile to read the block's expiry. At construction it subscribes to the status flow in
 * viewModelScope, marks the state as loading and launches a first load. The first load, a blocked
 * status and Retry all end in loadBlockInfo, the only place that clears loading. Confirm and a
 * lifted block both restart the app, and Dismiss only logs a page open.
 */
package io.book.marketplace.ui.feature.accountblock

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileBlockUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import result.Result
import tracking.AppLifecycle

class AccountBlockViewModel(
    observeAccountBlockUseCase: ObserveProfileBlockUseCase,
    private val myProfileRepository: MyProfileRepository,
    private val analyticsManager: AnalyticsManager,
    private val appLifecycle: AppLifecycle
) : StateViewModel<AccountBlockState>(
    initialState = AccountBlockState.DEFAULT
) {
    init {
        // The observed status says only whether the account is blocked: a block lifted while the
        // screen is open starts the app over, and a block (re)applied reloads its expiry.
        observeAccountBlockUseCase
            .execute()
            .distinctUntilChanged()
            .onEach { isBlocked ->
                when (isBlocked) {
                    true -> loadBlockInfo()
                    false -> appLifecycle.triggerRestart()
                    // A null status leaves the state as it is.
                    null -> Unit
                }
            }
            .launchIn(viewModelScope)
        // Loading is set synchronously before the first load is launched, so the state shows
        // loading until loadBlockInfo finishes.
        reduceState { copy(isLoading = true) }

        viewModelScope.launch {
            loadBlockInfo()
        }
    }

    fun submitAction(action: AccountBlockAction) {
        when (action) {
            AccountBlockAction.Dismiss -> analyticsManager.logPageOpen(null, "account_block")
            AccountBlockAction.Confirm -> appLifecycle.triggerRestart()
            AccountBlockAction.Retry -> viewModelScope.launch {
                // A retry clears the earlier error and shows loading again before the refresh
                // starts.
                reduceState { copy(isLoading = true, isError = false) }
                loadBlockInfo()
            }
        }
    }

    /**
     * The initial launch and a blocked emission can both run this at once, and the later
     * reduceState wins. On success the expiry is read from the refreshed profile and both flags
     * are cleared. On failure the previous blockExpireAt is kept and only the error flag is
     * raised.
     */
    private suspend fun loadBlockInfo() {
        when (val result = myProfileRepository.refreshProfile()) {
            is Result.Success -> {
                reduceState {
                    copy(
                        isLoading = false,
                        isError = false,
                        blockExpireAt = result.value.expireAt,
                    )
                }
            }

            is Result.Failure -> {
                reduceState {
                    copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }
    }
}
