/*
 * Collects the app's start-up collaborators in one view model and exposes a single suspending
 * entry point for launching the app. The start-up work is done by onCreateCoroutine, which is
 * called inside a coroutineScope block and receives this view model as its argument.
 */
package io.book.marketplace

import customerio.CustomerIORepository
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.firestore.LoggerHolder
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackFirstLaunchUseCase
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.ObserveUnauthorizedAuthStateUseCase
import io.book.marketplace.domain.feature.fingerprint.SendAccountFingerprintUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.notifications.UpdatePushTokenUseCase
import io.book.marketplace.manager.AppIconManager
import io.book.marketplace.manager.shortcuts.ShortcutsManager
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import kotlinx.coroutines.coroutineScope

/**
 * Every dependency is a public val, and none is read in the class body; onCreateCoroutine can
 * reach them through the instance it is given. Because the call runs inside coroutineScope,
 * onAppStart returns only after every coroutine launched in that scope has finished. A failure in
 * one of those coroutines cancels the others and is rethrown to the caller.
 */
class AppStartViewModel(
    val appCheckConfigurator: LoggerHolder,
    val launcherIconManager: AppIconManager,
    val shortcutsManager: ShortcutsManager,
    val appInitManager: AppInitManager,
    val audioBookManager: AudioBookManager,
    val appsFlyerRepository: AppsFlyerRepository,
    val customerIORepository: CustomerIORepository,
    val authRepository: AuthRepository,
    val adsRepository: AdsRepository,
    val observeUnauthorizedAuthStateUseCase: ObserveUnauthorizedAuthStateUseCase,
    val sendAccountFingerprintUseCase: SendAccountFingerprintUseCase,
    val observeProfileIdUseCase: ObserveProfileIdUseCase,
    val trackFirstLaunchUseCase: TrackFirstLaunchUseCase,
    val updatePushTokenUseCase: UpdatePushTokenUseCase,
    val analyticService: AnalyticService,
) : ComponentViewModel() {

    /** Runs the start-up work of onCreateCoroutine; suspends while its observers run. */
    suspend fun onAppStart() = coroutineScope { onCreateCoroutine(this@AppStartViewModel) }
}
