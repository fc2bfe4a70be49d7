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

/**
 * Gathers the start-up collaborators: launcher icon, shortcuts, app init, audiobook playback,
 * attribution, messaging, auth, ads, fingerprint, profile id, first-launch tracking, push token
 * and analytics. Each one is supplied through the constructor, so a test can replace any of them
 * with a fake.
 */
class AppStartViewModel(
    private val appCheckConfigurator: LoggerHolder,
    private val launcherIconManager: AppIconManager,
    private val shortcutsManager: ShortcutsManager,
    private val appInitManager: AppInitManager,
    private val audioBookManager: AudioBookManager,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val customerIORepository: CustomerIORepository,
    private val authRepository: AuthRepository,
    private val adsRepository: AdsRepository,
    private val observeUnauthorizedAuthStateUseCase: ObserveUnauthorizedAuthStateUseCase,
    private val sendAccountFingerprintUseCase: SendAccountFingerprintUseCase,
    private val observeProfileIdUseCase: ObserveProfileIdUseCase,
    private val trackFirstLaunchUseCase: TrackFirstLaunchUseCase,
    private val updatePushTokenUseCase: UpdatePushTokenUseCase,
    private val analyticService: AnalyticService,
) : ComponentViewModel(0)
