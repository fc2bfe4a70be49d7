/*
 * Drives the start screen: on creation it resets reader state, waits for app init, runs the launch
 * use case and maps its result into StartState. Success sets UPDATE_REQUIRED or INITIALIZED from
 * AppState.updateRequired, while failure stores a mapped UiError and leaves initializationState
 * unchanged. Update-flow calls are forwarded to AppUpdateManager in viewModelScope.
 */
package io.book.marketplace.ui.feature.start

import android.app.Activity

import androidx.lifecycle.viewModelScope

import io.book.marketplace.AppInitManager
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.system.LaunchUseCase
import io.book.marketplace.domain.feature.system.model.AppState
import io.book.marketplace.manager.AppUpdateManager
import io.book.marketplace.manager.deeplink.DeepLinksManager
import io.book.marketplace.manager.shortcuts.ShortcutsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UseCaseExecutor

import kotlinx.coroutines.launch

import result.exceptionOrNull
import result.getOrThrow
import result.isSuccess

internal class StartViewModel(
    private val appInitManager: AppInitManager,
    private val launchUseCase: LaunchUseCase,
    private val systemRepository: SystemPreferencesStore,
    private val useCaseExecutor: UseCaseExecutor,
    private val appUpdateManager: AppUpdateManager,
    val deepLinksManager: DeepLinksManager,
    val shortcutsManager: ShortcutsManager,
) : StateViewModel<StartState>(StartState.INITIAL) {

    /**
     * The order matters: the reader reset runs before the wait for init, and the launch use case
     * runs only after init has completed.
     */
    init {
        viewModelScope.launch {
            systemRepository.resetReaderState()
            // Suspends until the app init state is INITIALIZED
            appInitManager.awaitInit()
            initializeApp()
        }
    }

    private suspend fun initializeApp() {
        // Clearing the error first means a retry starts without the previous failure still shown.
        reduceState { copy(error = null) }
        val launchResult = launchUseCase(NoParam)
        if (launchResult.isSuccess()) {
            val appState: AppState = launchResult.getOrThrow()
            val state = if (appState.updateRequired) {
                StartState.InitializationState.UPDATE_REQUIRED
            } else {
                StartState.InitializationState.INITIALIZED
            }
            reduceState { copy(initializationState = state) }
        } else {
            // The non-null assertion throws if a failed result carries no exception. On failure
            // initializationState is not touched, so it keeps its earlier value.
            val uiError = useCaseExecutor.uiErrorMapper.map(launchResult.exceptionOrNull()!!)
            reduceState { copy(error = uiError) }
        }
    }

    /**
     * Reruns only the launch step, not the reader reset or the wait for init.
     */
    fun retry() {
        viewModelScope.launch {
            initializeApp()
        }
    }

    fun startUpdateFlow(activity: Activity, requestCode: Int) {
        viewModelScope.launch {
            // A required update is not passed by: when the Play flow does not start (no update
            // info, e.g. without the Play Store), the state stays UPDATE_REQUIRED and the flow
            // starts again each time the screen is started.
            appUpdateManager.startUpdateFlowForResult(activity, requestCode)
        }
    }

    /**
     * Forwards to AppUpdateManager, which decides whether an update needs resuming.
     */
    fun resumeUpdateIfNeed(activity: Activity, requestCode: Int) {
        viewModelScope.launch {
            appUpdateManager.resumeUpdateIfNeed(activity, requestCode)
        }
    }

}
