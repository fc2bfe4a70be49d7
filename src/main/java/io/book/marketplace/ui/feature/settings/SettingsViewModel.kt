/*
 * Holds the settings screen state, starting from SettingsState.INITIAL. It exposes its
 * repositories, use case and analytics manager publicly so that separate command classes, each
 * given this view model, can call them and update state through reduceState. On construction it
 * starts collecting the profile update flow in viewModelScope. Each emission passes through
 * ignoreExceptions and is then handed to SettingsProfileCollector.
 */
package io.book.marketplace.ui.feature.settings

import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.data.feature.profile.ProfileRepositoryImpl
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.myprofile.DeactivateAccountUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UnitEvents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsViewModel(
    observeProfileUpdatesUseCase: ObserveProfileUseCase,
    val authRepository: AuthRepository,
    val deactivateAccountUseCase: DeactivateAccountUseCase,
    val replenishmentRepository: ReplenishmentRemoteDataSource,
    val profileRepository: ProfileRepositoryImpl,
    val analyticsManager: AnalyticsManager,
) : StateViewModel<SettingsState>(initialState = SettingsState.INITIAL) {

    val events = UnitEvents()

    init {
        // Collect profile updates for as long as the view model lives
        observeProfileUpdatesUseCase.execute().ignoreExceptions()
            .onEach(SettingsProfileCollector(this))
            .launchIn(viewModelScope)
    }
}
