package io.book.marketplace.ui.feature.debuginfo

import android.app.Application
import appinfo.AppInfo
import io.book.marketplace.BuildConfig
import io.book.marketplace.data.feature.debug.DebugRepositoryImpl
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.domain.feature.myprofile.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Debug screen state: build info, login and remote-config flags, with profile and cleared-flag
 * updates folded in from streams.
 */
class DebugInfoViewModel(
    appInfo: AppInfo,
    subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    val externalScope: CoroutineScope,
    val debugRepository: DebugRepositoryImpl,
    val authRepository: AuthRepository,
    val application: Application,
) : StateViewModel<DebugInfoState>(
    initialState = DebugInfoState(
        profileId = "",
        versionCode = appInfo.versionCode,
        versionName = appInfo.versionName,
        isBillingHistoryCleared = false,
        isExtendedVersion = BuildConfig.QA_VARIANT,
        hasAccountFlag = authRepository.isLoggedIn(),
        // Read synchronously so the first state already carries the flag
        isDebugRemoteConfig = runBlocking {
            debugRepository.isDebugRemoteConfig()
        },
    )
) {
    // Each stream's emissions go through its copy helper on the current state, so one stream
    // changes only its own fields.
    init {
        updateStateOnEach(
            { profile: Profile -> copy(profileId = profile.info.id.value) },
            subscribeToProfileUpdatesUseCase.execute().filterNotNull()
        )
        updateStateOnEach(
            { cleared: Boolean -> copy(isBillingHistoryCleared = cleared) },
            debugRepository.cleared
        )
    }

    // Launched on externalScope, not a scope owned by this view model.
    fun toggleHasAccountFlag() {
        externalScope.launch {
            authRepository.toggleHasAccountFlag()
            // isLoggedIn is read again after the toggle finishes, instead of inverting the old
            // value, so state shows what the repository now reports.
            reduceState {
                copy(hasAccountFlag = authRepository.isLoggedIn())
            }
        }
    }
}
