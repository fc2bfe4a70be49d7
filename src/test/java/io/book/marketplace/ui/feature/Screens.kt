/*
 * Builds the data-layer objects the view model tests need, all wired to one Backend. The profile
 * repository is created once, lazily, and shared; chapters, gifts, replenishment, billing and
 * analytics objects are built anew on each call. Because every new repository reads the same
 * backend, a test can act through one instance and check through another. awaitProfile and the
 * Flow.await extension cap every wait at 10 seconds, so a test that never sees its expected state
 * fails with a timeout instead of hanging.
 */
package io.book.marketplace.ui.feature

import core.AppContextHolder
import deviceinfo.DeviceInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper
import io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper
import io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper
import io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper
import io.book.marketplace.data.feature.gifts.GiftsRepositoryImpl
import io.book.marketplace.data.feature.gifts.mapper.CommunityGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyReadingGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyRewardConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsLevelsMapper
import io.book.marketplace.data.feature.gifts.mapper.InviteFriendsMapper
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.manager.AnalyticsManager
import appinfo.AppInfo
import io.book.marketplace.data.feature.analytics.services.FirebaseAnalyticService
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.data.feature.replenishment.mapper.CoinsPackageMapper
import io.book.marketplace.data.feature.replenishment.mapper.SubscriptionStatusMapper
import io.book.marketplace.data.feature.replenishment.mapper.WeeklyCoinsConfigMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.billing.PurchaseAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withTimeout
import org.mapstruct.factory.Mappers

/** The repositories AppComponent hands the paywall, store and gifts view models, over the stand-ins. */
class Screens(val backend: Backend) {

    /**
     * Lazy, so one MyProfileRepositoryImpl and its profile state are shared by observeProfile,
     * awaitProfile and every view model given profileRepository, and it is created only on first
     * access.
     */
    val profileRepository by lazy {
        // One holder is passed both to UriUtilsHolder and directly to the repository.
        val context = AppContextHolder(backend.application)
        MyProfileRepositoryImpl(backend.scope, FirestoreCollections(FirebaseFirestore.getInstance()),
            backend.functions(), AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper::class.java),
            UriUtilsHolder(context), context, backend.dispatchers)
    }

    /**
     * A new use case on each call, but always over the shared profile repository.
     */
    fun observeProfile() = ObserveProfileUseCase(backend.dispatchers, profileRepository)

    /**
     * Each call builds a new repository; tests call it again after an action to read chapter
     * status back from the backend.
     */
    fun chaptersRepository() = ChaptersRepositoryImpl(backend.functions(), backend.dispatchers,
        Mappers.getMapper(ChapterMetadataMapper::class.java),
        Mappers.getMapper(ChapterContentMapper::class.java), Mappers.getMapper(ChaptersUnlockOptionMapper::class.java),
        Mappers.getMapper(LockedChapterMapper::class.java), backend.dataStore())

    fun giftsRepository(): GiftsRepositoryImpl {
        // One mapper instance serves both GiftsConfigMapper and the repository itself.
        val communityGiftMapper = Mappers.getMapper(CommunityGiftMapper::class.java)
        return GiftsRepositoryImpl(backend.functions(),
            GiftsConfigMapper(Mappers.getMapper(DailyRewardConfigMapper::class.java),
                Mappers.getMapper(DailyReadingGiftMapper::class.java), communityGiftMapper),
            backend.dispatchers, Mappers.getMapper(GiftsLevelsMapper::class.java),
            Mappers.getMapper(InviteFriendsMapper::class.java), communityGiftMapper)
    }

    /**
     * The same construction PaywallUnlockTest performs inline for UnlockComponent.
     */
    fun replenishmentRepository() = ReplenishmentRemoteDataSource(backend.dispatchers, AppInfo(), DeviceInfo(),
        backend.functions(), Mappers.getMapper(CoinsPackageMapper::class.java),
        Mappers.getMapper(SubscriptionStatusMapper::class.java), Mappers.getMapper(WeeklyCoinsConfigMapper::class.java))

    /** Billing over the Play Store stand-in, which answers unpaid unless a test accepts payments. */
    fun billingManager() = BillingManager(backend.application, backend.scope, replenishmentRepository(), backend.logger)

    /** Purchase events go to Firebase Analytics, which AppDelegate initialises in the app. */
    fun purchaseAnalytics(analytics: AnalyticsManager = analytics()): PurchaseAnalytics {
        // FirebaseApp.initializeApp throws if the default app already exists, so it runs only when
        // no app has been set up.
        if (FirebaseApp.getApps(backend.application).isEmpty()) FirebaseApp.initializeApp(backend.application)
        // One SystemPreferencesStore is shared by the analytic service and PurchaseAnalytics.
        val system = SystemPreferencesStore(backend.application, SystemFlagsDataStore(backend.dataStore()), LanguageMapper(),
            backend.dispatchers, backend.dataStore(), backend.scope)
        return PurchaseAnalytics(analytics, FirebaseAnalyticService(AuthDataStore(backend.scope, FirebaseAuth.getInstance()), system),
            system)
    }

    /** Events go to the marketing-event callable; the Firebase Analytics side is not part of these jobs. */
    fun analytics() = analyticsManager(backend)

    /** Waits until the profile of the signed-in user is loaded, as the app does before a screen opens. */
    suspend fun awaitProfile() = withTimeout(10_000) { profileRepository.profileState().filterNotNull().first() }
}

/**
 * Returns the first value matching predicate or throws a timeout after 10 seconds; on a StateFlow
 * whose current value already matches, it returns at once.
 */
suspend fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = withTimeout(10_000) { first(predicate) }
