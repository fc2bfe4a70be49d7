/*
 * Runs app start-up once per singleton and lets callers suspend until the core steps are done.
 * initApp moves initState from IDLE to INITIALIZATION to INITIALIZED. Session flags, analytics and
 * counter resets run in order before INITIALIZED. Ads and AppsFlyer start afterwards and run
 * concurrently, so awaitInit does not wait for them.
 */
package io.book.marketplace

import io.book.marketplace.base.model.InitState
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.appsflyer.InitAppsFlyerUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@Singleton
class AppInitManager @Inject constructor(
    externalScope: CoroutineScope,
    private val analyticService: AnalyticService,
    private val adsRepository: AdsRepository,
    private val systemRepository: SystemPreferencesStore,
    private val initAppsFlyerUseCase: InitAppsFlyerUseCase,
) {
    // region Properties
    private val appScope = externalScope + Dispatchers.Main.immediate
    /**
     * Nothing sets the state back to IDLE, so the init body runs at most once per instance.
     */
    private val initState = MutableStateFlow(InitState.IDLE)
    // endregion

    // region Methods
    fun initApp() {
        appScope.launch {
            // The check and the write below run on the main thread with no suspension between
            // them, so a second call sees INITIALIZATION and returns.
            if (initState.asStateFlow().value != InitState.IDLE) return@launch
            initState.value = InitState.INITIALIZATION

            systemRepository.initializeSessionFlags()
            analyticService.init()
            systemRepository.resetAppCounters()

            initState.value = InitState.INITIALIZED

            // The async results are never awaited, and both calls run as children of this launch
            // in appScope.
            async { adsRepository.init(adUnitIds = listOf("de939ae90261e12d", "175d9174ccdb3d0a")) }
            async { initAppsFlyerUseCase(NoParam) }
        }
    }

    suspend fun awaitInit() {
        // Returns at once if the state is already INITIALIZED. Otherwise it suspends while the
        // state is IDLE or INITIALIZATION.
        initState.first { state -> state == InitState.INITIALIZED }
    }
    // endregion
}
