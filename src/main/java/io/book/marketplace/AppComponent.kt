/*
 * Wires the app's object graph by hand. AppComponent holds one Provider field per shared binding,
 * and each field wraps a SwitchingProvider whose integer index picks the branch of a when
 * expression that builds that binding. Branches and the create* helpers reach their dependencies
 * back through the component's provider fields, so resolving one binding can build a chain of
 * others: the logger, for example, reaches Firestore, Firebase Auth and three DataStore files. The
 * create* helpers and the companion build new, unshared objects on every call. inject(AppDelegate)
 * resolves the start-up graph into AppStartViewModel and installs the WorkManager worker factory,
 * and the two builder methods hand this component to child components.
 */
package io.book.marketplace

import io.book.marketplace.manager.AppActivityLifecycle
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import appconfig.ApiKeysProvider
import appconfig.DataConfigProvider
import appconfig.ShareLinkConfigProvider
import appcontext.ContextHolder
import bookmappers.BookMapperFactory
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.common.collect.ImmutableMap
import com.google.firebase.auth.FirebaseAuth
import appinfo.AppInfo
import components.ViewComponentBuilder
import components.ViewModelComponentBuilder
import core.AppContextHolder
import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import coroutinejobs.DispatcherProvider
import customerio.CustomerIORepository
import app.messaging.CustomerIoManager
import engage.PublishClusterBuilder
import deviceinfo.DeviceInfo
import com.google.android.engage.service.AppEngagePublishClient
import firestoreroot.FirestoreRoot
import gateway.GatewayHolder
import holders.ObjectHolder
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository
import io.book.marketplace.appengage.AppEngageBroadcastReceiver
import io.book.marketplace.appengage.AppEngageManager
import io.book.marketplace.appengage.AppEngageWorker
import io.book.marketplace.appengage.mapper.EBookEntityMapper
import io.book.marketplace.data.common.mapper.ProfileStatisticMapper
import io.book.marketplace.data.common.mapper.UserIdMapper
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.ads.AppLovinInitializer
import io.book.marketplace.data.feature.ads.CmpManager
import io.book.marketplace.data.feature.ads.mapper.AdsConfigMapper
import io.book.marketplace.data.feature.analytics.AnalyticsServiceImpl
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.analytics.services.FirebaseAnalyticService
import io.book.marketplace.data.feature.analytics.services.GoogleAnalyticsDeepLinkService
import io.book.marketplace.data.feature.appengage.AppEngageRepository
import io.book.marketplace.data.feature.appengage.mapper.BookWithUserBookInfoMapper
import io.book.marketplace.data.feature.appsflyer.AppsFlyerRepositoryImpl
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.auth.AuthRepositoryImpl
import io.book.marketplace.data.feature.auth.BackupTokenDataStore
import io.book.marketplace.data.feature.auth.mapper.AuthProviderMapper
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.mapper.BookDetailsMapper
import io.book.marketplace.data.feature.book.mapper.BookSimpleMapper
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper
import io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper
import io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper
import io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl
import io.book.marketplace.data.feature.comments.mapper.CommentOrderMapper
import io.book.marketplace.data.feature.comments.mapper.CommentRepliesResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentReplyResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentResponseMapper
import io.book.marketplace.data.feature.config.ConfigRepositoryImpl
import io.book.marketplace.data.feature.debug.DebugRepositoryImpl
import io.book.marketplace.data.feature.discover.DiscoverRepositoryImpl
import io.book.marketplace.data.feature.discover.mapper.DiscoverGenreMapper
import io.book.marketplace.data.feature.discover.mapper.DiscoverTabConfigMapper
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.data.feature.donation.mapper.DonationGiftMapper
import io.book.marketplace.data.feature.donation.mapper.LastDonationsMapper
import io.book.marketplace.data.feature.fingerprint.FingerprintRepositoryImpl
import io.book.marketplace.data.feature.gifts.GiftsRepositoryImpl
import io.book.marketplace.data.feature.gifts.mapper.CommunityGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyReadingGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyRewardConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsLevelsMapper
import io.book.marketplace.data.feature.gifts.mapper.InviteFriendsMapper
import io.book.marketplace.data.feature.inappnotification.InAppNotificationRepositoryImpl
import io.book.marketplace.data.feature.inbox.InboxRepositoryImpl
import io.book.marketplace.data.feature.inbox.mapper.InboxItemMapper
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.logger.internal.GsonLoggerConfigurator
import io.book.marketplace.data.feature.logger.internal.RemoteLogRecorded
import io.book.marketplace.data.feature.logger.internal.local.LoggerLocalDataStore
import io.book.marketplace.data.feature.logger.internal.remote.LoggerRemoteDataStore
import io.book.marketplace.data.feature.logger.mapper.LogLevelMapper
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper
import io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper
import io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper
import io.book.marketplace.data.feature.notifications.PushNotificationsRepositoryImpl
import io.book.marketplace.data.feature.profile.ProfileRepositoryImpl
import io.book.marketplace.data.feature.profile.mapper.AuthorProfileMapper
import io.book.marketplace.data.feature.profile.mapper.PublicProfileMapper
import io.book.marketplace.data.feature.reader.settings.ReaderSettingsRepositoryImpl
import io.book.marketplace.data.feature.reader.settings.mapper.ReaderSettingsMapper
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.data.feature.replenishment.mapper.CoinsPackageMapper
import io.book.marketplace.data.feature.replenishment.mapper.SubscriptionStatusMapper
import io.book.marketplace.data.feature.replenishment.mapper.WeeklyCoinsConfigMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.data.feature.system.SystemStateHolder
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.firestore.LoggerHolder
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.analytics.TrackFirstLaunchUseCase
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.appsflyer.InitAppsFlyerUseCase
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.ObserveUnauthorizedAuthStateUseCase
import io.book.marketplace.domain.feature.auth.UnauthorizedStateHandler
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.config.ConfigRepository
import io.book.marketplace.domain.feature.discover.DiscoverRepository
import io.book.marketplace.domain.feature.fingerprint.SendAccountFingerprintUseCase
import io.book.marketplace.domain.feature.localization.CurrentLanguageProvider
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.myprofile.SetReferrerIdUseCase
import io.book.marketplace.domain.feature.notifications.PushPermissionChecker
import io.book.marketplace.domain.feature.notifications.UpdatePushTokenUseCase
import io.book.marketplace.domain.feature.reader.settings.ReaderSettingsRepository
import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.handler.UnauthorizedStateHandlerImpl
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.AppIconManager
import io.book.marketplace.manager.PushNotificationsManager
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.deeplink.DeepLinkBuilder
import io.book.marketplace.manager.deeplink.DeepLinkParser
import io.book.marketplace.manager.deeplink.DeepLinkTracking
import io.book.marketplace.manager.deeplink.DeepLinksManager
import io.book.marketplace.manager.shortcuts.ShortcutsManager
import io.book.marketplace.manager.shortcuts.ShortcutsTracking
import io.book.marketplace.ui.feature.main.MainTabArgs
import io.book.marketplace.ui.feature.reader.ChapterIdHolder
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import json.GsonFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import maindispatcher.MainDispatcherHolder
import org.mapstruct.factory.Mappers
import platform.ActivityProvider
import modules.ReservedHolder
import preconditions.NullChecks
import providers.LoggerProvider
import providers.Provider
import providers.ProviderFactory
import providers.ProviderWrapper
import scheduler.IoScheduler
import sharedprefs.SharedPrefsImpl
import tracking.AppLifecycle
import tracking.ApplicationTracker
import tracking.ForegroundTracker
import tracking.LifecycleTracker
import io.book.marketplace.ui.common.error.UiErrorMapper

/**
 * The constructor holders are only read when a binding is resolved. appContext supplies the
 * Context and every Application lookup, gsonHolder seeds each GsonFactory.create call, and
 * gatewayHolder feeds BookMapperFactory. Property initialisers and the init block run in
 * declaration order, and creating a SwitchingProvider only stores its two arguments. The order of
 * the fields below therefore does not matter, as long as nothing calls get while the component is
 * being constructed; a field declared later would still be null at that point.
 */
class AppComponent(
    val appContext: ContextHolder,
    reservedHolder: ReservedHolder,
    val gsonHolder: ObjectHolder,
    val storeHolder: ObjectHolder,
    dispatcherProvider: DispatcherProvider,
    val firestoreRoot: FirestoreRoot,
    val gatewayHolder: GatewayHolder
) : ActivityComponentBase() {
    /**
     * Self reference passed to the view model and view component builders below.
     */
    val appComponent: AppComponent = this
    /**
     * Index 2 builds the CoroutineDispatchers bundle from static sources alone and reads no other
     * field of the component, so it sits at the root of the graph that many branches and helpers
     * depend on.
     */
    val dispatchersProvider: Provider<CoroutineDispatchers> = ProviderFactory.create(SwitchingProvider(this, 2))
    /**
     * Index 1 builds the application-wide CoroutineScope, which in turn resolves the dispatchers
     * through index 2.
     */
    val applicationScopeProvider: Provider<CoroutineScope> = ProviderFactory.create(SwitchingProvider(this, 1))
    /**
     * The "logger" preferences file. In this class only the logger branch (index 0) reads it,
     * where it becomes the backing store of LoggerLocalDataStore.
     */
    val logDataStoreProvider: Provider<DataStore<Preferences>> = ProviderFactory.create(SwitchingProvider(this, 3))
    /**
     * Index 4 supplies this value. It is read by the logger (0), ads (14) and AppsFlyer (17)
     * branches.
     */
    val dataConfigProvider: Provider<DataConfigProvider> = ProviderFactory.create(SwitchingProvider(this, 4))
    /**
     * Created with no source. The init block below installs index 0, and every logger lookup in
     * this class goes through this field and casts the result to Logger.
     */
    val loggerProvider: LoggerProvider<Any> = LoggerProvider()
    /**
     * The "system_flags" store. createSystemRepository, the auth branch (22) and the config branch
     * (42) each wrap it in a SystemFlagsDataStore of their own.
     */
    val systemFlagsStoreProvider: Provider<DataStore<Preferences>> = ProviderFactory.create(SwitchingProvider(this, 6))
    /**
     * The "app_preferences" store. It is read by the book and chapter repositories and by each
     * SystemPreferencesStore built through createSystemRepository.
     */
    val dataStoreProvider: Provider<DataStore<Preferences>> = ProviderFactory.create(SwitchingProvider(this, 7))
    /**
     * Index 8 wraps FirebaseAuth in an AuthDataStore. The profile (5), user books (10), Firebase
     * analytics (12) and auth (22) branches read it through this field.
     */
    val authDataStoreProvider: Provider<AuthDataStore> = ProviderFactory.create(SwitchingProvider(this, 8))
    /**
     * Index 5 sits on the logger's own construction path, so the branch behind it takes no Logger.
     * Adding a logger lookup there, or in anything it builds, would make the logger branch
     * re-enter itself.
     */
    val myProfileRepositoryProvider: Provider<MyProfileRepository> =
            ProviderFactory.create(SwitchingProvider(this, 5))

    // The logger binding may be set only once.
    init {
        val delegateProvider = loggerProvider
        // Creating this SwitchingProvider builds nothing: AppLogger and its recorder are built
        // only when get is later called on the logger provider.
        val loggerSource: Provider<Any> = ProviderFactory.create(SwitchingProvider(this, 0))
        // A delegate that is already present means the binding was installed before. The block
        // then throws IllegalStateException instead of replacing the source.
        if (delegateProvider.delegate != null) {
            throw IllegalStateException()
        }
        delegateProvider.delegate = loggerSource
    }

    /**
     * Index 10 resolves the logger when it is built, so this binding must stay off the logger's
     * own construction path (index 0 and index 5).
     */
    val userBooksRepositoryProvider: Provider<UserBooksRepositoryImpl> = ProviderFactory.create(SwitchingProvider(this, 10))
    val firebaseAnalyticServiceProvider: Provider<FirebaseAnalyticService> =
            ProviderFactory.create(SwitchingProvider(this, 12))
    /**
     * Index 11 builds the AnalyticService from index 12's FirebaseAnalyticService plus the scope,
     * dispatchers and logger. Declaring it after index 12 has no effect, because neither is
     * resolved during construction.
     */
    val analyticServiceProvider: Provider<AnalyticService> =
            ProviderFactory.create(SwitchingProvider(this, 11))
    /**
     * Index 9 resolves user books (10) and makes a new AnalyticsManager through
     * createDeeplinkManager for its ShortcutsTracking.
     */
    val shortcutsManagerProvider: Provider<ShortcutsManager> = ProviderFactory.create(SwitchingProvider(this, 9))
    val sharedPrefsProvider: Provider<SharedPrefsImpl> = ProviderFactory.create(SwitchingProvider(this, 16))
    /**
     * Index 15 builds nothing of its own. It calls sharedPrefsProvider.get() and returns that
     * object as the ActivityProvider.
     */
    val activityProvider: Provider<ActivityProvider> = ProviderFactory.create(SwitchingProvider(this, 15))
    /**
     * Index 14 builds the ads repository with its own Functions client, an AppLovinInitializer and
     * a CmpManager.
     */
    val adsRepositoryProvider: Provider<AdsRepository> = ProviderFactory.create(SwitchingProvider(this, 14))
    val apiKeysProvider: Provider<ApiKeysProvider> = ProviderFactory.create(SwitchingProvider(this, 18))
    val shareLinkConfigProvider: Provider<ShareLinkConfigProvider> = ProviderFactory.create(SwitchingProvider(this, 19))
    /**
     * Index 17 reads the API keys (18), data config (4) and share link config (19) providers
     * together with the dispatchers and logger.
     */
    val appsFlyerRepositoryProvider: Provider<AppsFlyerRepository> =
            ProviderFactory.create(SwitchingProvider(this, 17))
    /**
     * Index 13 pulls the AnalyticService, the ads repository and the AppsFlyer repository through
     * their providers, and builds a new SystemPreferencesStore and InitAppsFlyerUseCase for
     * itself.
     */
    val appInitManagerProvider: Provider<AppInitManager> = ProviderFactory.create(SwitchingProvider(this, 13))
    /**
     * Index 20 builds the audio book manager on top of a new chapter repository.
     */
    val audioBookManagerProvider: Provider<AudioBookManager> = ProviderFactory.create(SwitchingProvider(this, 20))
    /**
     * Index 21 builds a CustomerIoManager, which is what this provider hands out as the
     * CustomerIORepository.
     */
    val customerIORepositoryProvider: Provider<CustomerIORepository> =
            ProviderFactory.create(SwitchingProvider(this, 21))
    val authPreferencesProvider: Provider<DataStore<Preferences>> = ProviderFactory.create(SwitchingProvider(this, 23))
    /**
     * Index 22 reads this provider's "auth_preferences" store (23) alongside the system flags
     * store and the AuthDataStore.
     */
    val authRepositoryProvider: Provider<AuthRepository> =
            ProviderFactory.create(SwitchingProvider(this, 22))
    /**
     * Index 26 is a plain AppActivityLifecycle. The App Engage (25) and push notifications (28)
     * branches both obtain it through this field.
     */
    val appActivityLifecycleProvider: Provider<AppActivityLifecycle> = ProviderFactory.create(SwitchingProvider(this, 26))
    val appEngageManagerProvider: Provider<AppEngageManager> = ProviderFactory.create(SwitchingProvider(this, 25))
    /**
     * Index 24 resolves its dependencies as soon as the handler is built. Getting it therefore
     * also resolves the auth repository (22), AppEngageManager (25) and AudioBookManager (20).
     */
    val unauthorizedStateHandlerProvider: Provider<UnauthorizedStateHandler> =
            ProviderFactory.create(SwitchingProvider(this, 24))
    /**
     * Built with ProviderWrapper.wrap rather than ProviderFactory.create. This is the provider
     * that inject(AppDelegate) places in the worker factory map.
     */
    val appEngageWorkerCreatorProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> =
            ProviderWrapper.wrap(SwitchingProvider(this, 27))
    val pushNotificationsManagerProvider: Provider<PushNotificationsManager> =
            ProviderFactory.create(SwitchingProvider(this, 28))
    /**
     * Index 29 returns a SystemStateHolder as the TextSizeRepository.
     */
    val textSizeRepositoryProvider: Provider<TextSizeRepository> =
            ProviderFactory.create(SwitchingProvider(this, 29))
    /**
     * Index 30 builds the deep links manager. It pulls in the AppsFlyer and Customer.io
     * repositories and the profile repository, plus two new AnalyticsManager objects.
     */
    val deepLinksManagerProvider: Provider<DeepLinksManager> = ProviderFactory.create(SwitchingProvider(this, 30))
    val inAppNotificationsRepositoryProvider: Provider<InAppNotificationsRepository> =
            ProviderFactory.create(SwitchingProvider(this, 31))
    /**
     * Index 32 gives BillingManager a new ReplenishmentRemoteDataSource built through
     * createReplenishmentRepository.
     */
    val billingManagerProvider: Provider<BillingManager> = ProviderFactory.create(SwitchingProvider(this, 32))
    val commentsDataStoreProvider: Provider<DataStore<Preferences>> = ProviderFactory.create(SwitchingProvider(this, 34))
    /**
     * Index 33 reads the "comments_preferences" store from commentsDataStoreProvider (34).
     */
    val commentsRepositoryProvider: Provider<CommentsRepository> =
            ProviderFactory.create(SwitchingProvider(this, 33))
    /**
     * The "debug_preferences" store. Only the config branch (42) reads it, through
     * DebugRepositoryImpl.
     */
    val debugDataStoreProvider: Provider<DataStore<Preferences>> = ProviderFactory.create(SwitchingProvider(this, 35))
    val mainTabArgsProvider: Provider<MainTabArgs> = ProviderFactory.create(SwitchingProvider(this, 36))
    val giftsRepositoryProvider: Provider<GiftsRepositoryImpl> = ProviderFactory.create(SwitchingProvider(this, 37))
    /**
     * Index 38 builds the discover repository with its own pair of Functions clients and its own
     * book mappers.
     */
    val discoverRepositoryProvider: Provider<DiscoverRepository> =
            ProviderFactory.create(SwitchingProvider(this, 38))
    /**
     * Index 39 returns the PushNotificationsManager from pushNotificationsManagerProvider as the
     * PushPermissionChecker, so permission checks reach the object that provider hands out.
     */
    val pushPermissionCheckerProvider: Provider<PushPermissionChecker> = ProviderFactory.create(SwitchingProvider(this, 39))
    val readerSettingsRepositoryProvider: Provider<ReaderSettingsRepository> =
            ProviderFactory.create(SwitchingProvider(this, 40))
    val chapterIdHolderProvider: Provider<ChapterIdHolder> =
            ProviderFactory.create(SwitchingProvider(this, 41))
    val configRepositoryProvider: Provider<ConfigRepository> =
            ProviderFactory.create(SwitchingProvider(this, 42))
    val contentStoreProvider: Provider<DataStore<Preferences>> =
            ProviderFactory.create(SwitchingProvider(this, 43))

    /**
     * Each call returns a new ViewModelComponentBuilder bound to this component, so
     * view-model-level components resolve app-level bindings through these provider fields.
     */
    override fun retainedComponentBuilder(): ViewModelComponentBuilder =
            ViewModelComponentBuilder(appComponent)

    /**
     * Field injection for the broadcast receiver. Resolving the manager can build index 25 and
     * everything it reaches, including the auth repository and new Firestore clients.
     */
    override fun inject(receiver: AppEngageBroadcastReceiver) {
        receiver.appEngageManager = appEngageManagerProvider.get()
    }

    /**
     * On a first call, the logger lookup at the top builds AppLogger before any other binding.
     * Through index 0, that also builds the profile repository, Firebase Auth and the logger,
     * system_flags and app_preferences DataStores. The remaining values are resolved in argument
     * order, and the use cases are built new here rather than shared with other callers.
     */
    override fun inject(delegate: AppDelegate) {
        val logger = loggerProvider.get() as Logger
        val loggerHolder = LoggerHolder(logger)
        val application = GatewayHolder.provideApplication(appContext.value)
        NullChecks.checkProvided(application)
        // AppIconManager and the view model each receive the ShortcutsManager from a separate get
        // call on the same provider.
        val shortcutsManager = shortcutsManagerProvider.get()
        val appIconManager = AppIconManager(application, shortcutsManager)
        val shortcutsManager1 = shortcutsManagerProvider.get()
        val appInitManager = appInitManagerProvider.get()
        val audioBookManager = audioBookManagerProvider.get()
        val appsFlyerRepository = appsFlyerRepositoryProvider.get()
        val customerIORepository = customerIORepositoryProvider.get()
        val authRepository = authRepositoryProvider.get()
        val adsRepository = adsRepositoryProvider.get()
        val dispatchers = dispatchersProvider.get()
        val myProfileRepository = myProfileRepositoryProvider.get()
        val unauthorizedStateHandler = unauthorizedStateHandlerProvider.get()
        // Joins the profile repository with the unauthorized state handler resolved just above,
        // which already pulled in the auth, App Engage and audio bindings.
        val observeUnauthorizedAuthStateUseCase = ObserveUnauthorizedAuthStateUseCase(dispatchers,
            myProfileRepository, unauthorizedStateHandler)
        val dispatchers1 = dispatchersProvider.get()
        val myProfileRepository1 = myProfileRepositoryProvider.get()
        val application1 = GatewayHolder.provideApplication(appContext.value)
        NullChecks.checkProvided(application1)
        // This FingerprintRepositoryImpl is separate from the one index 0 gives the remote log
        // recorder, although both wrap an Application lookup.
        val fingerprintRepository = FingerprintRepositoryImpl(application1)
        val sendAccountFingerprintUseCase = SendAccountFingerprintUseCase(dispatchers1, myProfileRepository1,
            fingerprintRepository)
        val observeProfileIdUseCase = createMyProfileUseCase()
        val dispatchers2 = dispatchersProvider.get()
        // The first-launch use case gets its own SystemPreferencesStore and its own
        // TrackEventUseCase, and that use case carries a new Functions client.
        val systemPreferencesStore = createSystemRepository()
        val trackEventUseCase = createAnalyticsUseCase()
        val trackFirstLaunchUseCase = TrackFirstLaunchUseCase(dispatchers2, systemPreferencesStore,
            trackEventUseCase)
        // Builds a new PushNotificationsRepositoryImpl for the token use case, separate from the
        // one inside PushNotificationsManager.
        val updatePushTokenUseCase = createNotificationsUseCase()
        val analyticService = analyticServiceProvider.get()
        delegate.viewModel = AppStartViewModel(loggerHolder, appIconManager, shortcutsManager1, appInitManager,
            audioBookManager, appsFlyerRepository, customerIORepository, authRepository, adsRepository,
            observeUnauthorizedAuthStateUseCase, sendAccountFingerprintUseCase, observeProfileIdUseCase,
            trackFirstLaunchUseCase, updatePushTokenUseCase, analyticService)
        // WorkManager looks up a factory by the worker's fully qualified class name. If
        // AppEngageWorker is renamed or moved, this string key must change with it, or the worker
        // loses its factory.
        val workerFactories = ImmutableMap.of<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>(
            "io.book.marketplace.appengage.AppEngageWorker", appEngageWorkerCreatorProvider)
        // Turns the map into the WorkerFactory that the delegate installs. Only AppEngageWorker
        // has an entry, so it is the only worker class this map can build.
        delegate.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories)
        // The activity lifecycle observer is the SharedPrefsImpl from index 16, the same provider
        // that index 15 reads and hands out as the ActivityProvider.
        delegate.activityLifecycleObserver = sharedPrefsProvider.get()
    }

    /**
     * Like retainedComponentBuilder, this returns a new builder bound to this component on every
     * call.
     */
    override fun serviceComponentBuilder(): ViewComponentBuilder =
            ViewComponentBuilder(appComponent)

    /**
     * Each call builds a new AnalyticsManager on the application scope with a new
     * TrackEventUseCase. The shortcuts (9), push (28) and deep link (30) branches each take their
     * own instance.
     */
    fun createDeeplinkManager(): AnalyticsManager = AnalyticsManager(applicationScopeProvider.get(),
            createAnalyticsUseCase())

    /**
     * Builds two separate Functions clients, one for the repository and one for search, and two
     * separate book mappers from the same gatewayHolder. None of these is shared with the discover
     * branch (38), which builds its own set the same way.
     */
    fun createBookRepository(): BookRepository {
        val functions = createFirestoreClient()
        val searchFunctions = createFirestoreClient()
        val gatewayHolder = gatewayHolder
        val searchMapper = BookMapperFactory.create(gatewayHolder)
        val searchBooksDataSource = SearchBooksDataSource(searchFunctions, searchMapper)
        val bookExtendedMapper = BookMapperFactory.create(gatewayHolder)
        // getMapper's result is checked against the class, so another type under this class key
        // throws ClassCastException. The same applies to every Mappers lookup in this class.
        val bookDetailsMapper = Mappers.getMapper(BookDetailsMapper::class.java)
        val dispatchers = dispatchersProvider.get()
        // The repository gets the shared app_preferences store, while its clients and mappers are
        // new on each call.
        val dataStore = dataStoreProvider.get()
        return BookRepository(functions, searchBooksDataSource, bookExtendedMapper, bookDetailsMapper,
            dispatchers, dataStore)
    }

    /**
     * Each call returns a new ChaptersRepositoryImpl with its own Functions client and mapper
     * lookups. Within this class, the audio branch (20) is the caller, and it wraps the repository
     * in AudioDataSource.
     */
    fun createChapterRepository(): ChaptersRepositoryImpl {
        val functions = createFirestoreClient()
        val dispatchers = dispatchersProvider.get()
        val chapterMetadataMapper =
                Mappers.getMapper(ChapterMetadataMapper::class.java)
        val chapterContentMapper =
                Mappers.getMapper(ChapterContentMapper::class.java)
        val chaptersUnlockOptionMapper =
                Mappers.getMapper(ChaptersUnlockOptionMapper::class.java)
        val lockedChapterMapper =
                Mappers.getMapper(LockedChapterMapper::class.java)
        val dataStore = dataStoreProvider.get()
        return ChaptersRepositoryImpl(functions, dispatchers, chapterMetadataMapper, chapterContentMapper,
            chaptersUnlockOptionMapper, lockedChapterMapper, dataStore)
    }

    /**
     * Each call returns a new donation repository on a new Functions client, with two mapper
     * lookups and the shared dispatchers.
     */
    fun createDonationRepository(): DonationRepositoryImpl {
        val functions = createFirestoreClient()
        val donationGiftMapper = Mappers.getMapper(DonationGiftMapper::class.java)
        val lastDonationsMapper =
                Mappers.getMapper(LastDonationsMapper::class.java)
        val dispatchers = dispatchersProvider.get()
        return DonationRepositoryImpl(functions, donationGiftMapper, lastDonationsMapper, dispatchers)
    }

    /**
     * Builds a new Functions client on every call. It receives loggerProvider itself rather than a
     * resolved Logger because building the logger (case 0) reaches this method through the profile
     * repository (case 5). Resolving the logger here would re-enter case 0 while it is still
     * running. Each call also makes its own SystemPreferencesStore, CurrentLanguageProvider,
     * AppInfo and DeviceInfo, so no two clients share any of these.
     */
    fun createFirestoreClient(): Functions {
        val dispatchers = dispatchersProvider.get()
        val loggerProvider = loggerProvider
        val appInfo = createEmptyFactory()
        val deviceInfo = createEmptyBuilderImpl()
        val systemPreferencesStore = createSystemRepository()
        val currentLanguageProvider = CurrentLanguageProvider(systemPreferencesStore)
        val languageMapper = Mappers.getMapper(LanguageMapper::class.java)
        // The cast is unchecked because loggerProvider is typed LoggerProvider<Any>. A delegate
        // that yields something other than a Logger passes here and fails only when Functions uses
        // the value.
        @Suppress("UNCHECKED_CAST")
        return Functions(dispatchers, loggerProvider as Provider<Logger>, appInfo, deviceInfo, currentLanguageProvider,
            languageMapper)
    }

    /**
     * Each call returns a new inbox repository on its own Functions client.
     */
    fun createInboxRepository(): InboxRepositoryImpl {
        val functions = createFirestoreClient()
        val inboxItemMapper = Mappers.getMapper(InboxItemMapper::class.java)
        val dispatchers = dispatchersProvider.get()
        return InboxRepositoryImpl(functions, inboxItemMapper, dispatchers)
    }

    /**
     * Each call returns a new ObserveProfileIdUseCase over the profile repository from index 5. In
     * this class it is called from inject, the start-up branch (13) and the deep links branch
     * (30).
     */
    fun createMyProfileUseCase(): ObserveProfileIdUseCase =
            ObserveProfileIdUseCase(dispatchersProvider.get(), myProfileRepositoryProvider.get())

    /**
     * Builds PublicProfileMapper from three looked-up mappers. Its UserIdMapper is a separate
     * lookup from the one index 5 passes to MyProfileRepositoryImpl.
     */
    fun createProfileRepository(): ProfileRepositoryImpl {
        val functions = createFirestoreClient()
        val userIdMapper = Mappers.getMapper(UserIdMapper::class.java)
        val profileStatisticMapper =
                Mappers.getMapper(ProfileStatisticMapper::class.java)
        val bookSimpleMapper = Mappers.getMapper(BookSimpleMapper::class.java)
        val publicProfileMapper = PublicProfileMapper(userIdMapper, profileStatisticMapper, bookSimpleMapper)
        val authorProfileMapper =
                Mappers.getMapper(AuthorProfileMapper::class.java)
        return ProfileRepositoryImpl(functions, publicProfileMapper, authorProfileMapper)
    }

    /**
     * The data source receives a new AppInfo and DeviceInfo of its own, in addition to the pair
     * built inside its Functions client, so it holds four such objects in all.
     */
    fun createReplenishmentRepository(): ReplenishmentRemoteDataSource {
        val dispatchers = dispatchersProvider.get()
        val appInfo = createEmptyFactory()
        val deviceInfo = createEmptyBuilderImpl()
        val functions = createFirestoreClient()
        val coinsPackageMapper = Mappers.getMapper(CoinsPackageMapper::class.java)
        val subscriptionStatusMapper =
                Mappers.getMapper(SubscriptionStatusMapper::class.java)
        val weeklyCoinsConfigMapper =
                Mappers.getMapper(WeeklyCoinsConfigMapper::class.java)
        return ReplenishmentRemoteDataSource(dispatchers, appInfo, deviceInfo, functions, coinsPackageMapper,
            subscriptionStatusMapper, weeklyCoinsConfigMapper)
    }

    /**
     * Same shape as createMyProfileUseCase but yields ObserveProfileUseCase. Index 0 calls it,
     * which is how building the logger reaches the profile repository.
     */
    fun createProfileDomainUseCase(): ObserveProfileUseCase =
            ObserveProfileUseCase(dispatchersProvider.get(), myProfileRepositoryProvider.get())

    /**
     * Returns a new SystemPreferencesStore and a new SystemFlagsDataStore on every call, while the
     * system_flags and app_preferences stores come through the shared provider fields. It is
     * called by every Functions client, by the first-launch use case and by the analytics (12) and
     * start-up (13) branches.
     */
    fun createSystemRepository(): SystemPreferencesStore {
        val application = GatewayHolder.provideApplication(appContext.value)
        NullChecks.checkProvided(application)
        val systemFlagsStore = systemFlagsStoreProvider.get()
        val systemFlagsDataStore = SystemFlagsDataStore(systemFlagsStore)
        val languageMapper = Mappers.getMapper(LanguageMapper::class.java)
        val dispatchers = dispatchersProvider.get()
        val dataStore = dataStoreProvider.get()
        val applicationScope = applicationScopeProvider.get()
        return SystemPreferencesStore(application, systemFlagsDataStore, languageMapper, dispatchers, dataStore,
            applicationScope)
    }

    /**
     * Each call builds a new MarketingAnalyticRepositoryImpl with its own Functions client and
     * DeviceInfo. Because it resolves the logger when it is built, it must not be reached from the
     * logger's construction path.
     */
    fun createAnalyticsUseCase(): TrackEventUseCase = TrackEventUseCase(dispatchersProvider.get(),
            analyticServiceProvider.get(), MarketingAnalyticRepositoryImpl(applicationScopeProvider.get(),
            createFirestoreClient(), createEmptyBuilderImpl()), loggerProvider.get() as Logger)

    /**
     * Wraps the raw Context held in appContext, not the Application lookup that the other helpers
     * use.
     */
    fun createAuthDataSource(): UiErrorMapper = UiErrorMapper(appContext.value)

    /**
     * The push token use case gets a new PushNotificationsRepositoryImpl. It shares the AppsFlyer
     * and Customer.io repositories with the rest of the graph through their providers.
     */
    fun createNotificationsUseCase(): UpdatePushTokenUseCase {
        val dispatchers = dispatchersProvider.get()
        val application = GatewayHolder.provideApplication(appContext.value)
        NullChecks.checkProvided(application)
        val logger = loggerProvider.get() as Logger
        val pushNotificationsRepository = PushNotificationsRepositoryImpl(application, logger)
        val appsFlyerRepository = appsFlyerRepositoryProvider.get()
        val customerIORepository = customerIORepositoryProvider.get()
        return UpdatePushTokenUseCase(dispatchers, pushNotificationsRepository, appsFlyerRepository,
            customerIORepository)
    }

    companion object {
        /**
         * AppInfo and DeviceInfo are built empty and are never shared: each helper or branch that
         * needs one calls these methods. A Functions client, the replenishment source and the log
         * recorder therefore each hold distinct objects.
         */
        @JvmStatic
        fun createEmptyFactory(): AppInfo = AppInfo()

        @JvmStatic
        fun createEmptyBuilderImpl(): DeviceInfo = DeviceInfo()
    }

    /** Creates the binding selected by [caseIndex]. */
    class SwitchingProvider<T>(
        val appComponent: AppComponent,
        val caseIndex: Int
    ) : Provider<T> {
        /**
         * T is erased, so each "as T" succeeds inside get. A value of the wrong type surfaces as a
         * ClassCastException at the caller that uses it, not here. An index outside 0 to 43
         * reaches the else branch, so SwitchingProvider(this, 44).get() throws AssertionError with
         * the message "44".
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (caseIndex) {
            // Builds AppLogger and its RemoteLogRecorded. The three GsonLoggerConfigurators, for
            // the remote store, the local store and the recorder, each receive their own Gson from
            // GsonFactory. Resolving the profile use case here builds index 5 and, through it, a
            // Functions client, Firebase Auth and the system_flags and app_preferences stores.
            0 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val applicationScope = appComponent.applicationScopeProvider.get()
                val gsonHolder = appComponent.gsonHolder
                val gson = GsonFactory.create(gsonHolder)
                val remoteConfigurator = GsonLoggerConfigurator(gson)
                val dispatchers = appComponent.dispatchersProvider.get()
                val remoteDataStore = LoggerRemoteDataStore(remoteConfigurator, dispatchers)
                val logDataStore = appComponent.logDataStoreProvider.get()
                val gson1 = GsonFactory.create(gsonHolder)
                val localConfigurator = GsonLoggerConfigurator(gson1)
                val localDataStore = LoggerLocalDataStore(logDataStore, localConfigurator)
                val deviceInfo = createEmptyBuilderImpl()
                val appInfo = createEmptyFactory()
                val dataConfigProvider = appComponent.dataConfigProvider.get()
                val observeProfileUseCase = appComponent.createProfileDomainUseCase()
                val application1 = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application1)
                val fingerprintRepository = FingerprintRepositoryImpl(application1)
                val logLevelMapper = Mappers.getMapper(LogLevelMapper::class.java)
                val gson2 = GsonFactory.create(gsonHolder)
                val recordConfigurator = GsonLoggerConfigurator(gson2)
                val remoteLogRecorder = RemoteLogRecorded(applicationScope, remoteDataStore, localDataStore,
                    deviceInfo, appInfo, dataConfigProvider, observeProfileUseCase, fingerprintRepository,
                    logLevelMapper, recordConfigurator)
                AppLogger(application, remoteLogRecorder) as T
            }
            // Coroutines launched on the application scope run on dispatchers.default, the second
            // argument given to CoroutineDispatchers in index 2, together with the job from
            // DispatcherProvider.job().
            1 -> {
                val dispatchers = appComponent.dispatchersProvider.get()
                val job = DispatcherProvider.job()
                CoroutineScope(dispatchers.default + job) as T
            }
            // CoroutineDispatchers takes io, default and main in that order: IoScheduler.instance,
            // Dispatchers.Default and MainDispatcherHolder.dispatcher. Swapping the first two
            // arguments would move blocking work onto the default pool.
            2 -> {
                val defaultDispatcher = Dispatchers.Default
                val ioDispatcher = IoScheduler.instance
                val defaultDispatcher1 = Dispatchers.Default
                val mainDispatcher = MainDispatcherHolder.dispatcher
                CoroutineDispatchers(ioDispatcher, defaultDispatcher1, mainDispatcher) as T
            }
            // If a read raises a CorruptionException, ReplaceFileCorruptionHandler replaces the
            // file's contents with emptyPreferences(), so a damaged file resets instead of failing
            // every read. preferencesDataStoreFile("logger") places the file as
            // logger.preferences_pb under the app's datastore directory. Every DataStore branch
            // below repeats this pattern with a different name.
            3 -> {
                val context = appComponent.appContext.value
                PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) {
                    context.preferencesDataStoreFile("logger")
                } as T
            }
            // Index 4 returns a LifecycleTracker as the DataConfigProvider value.
            4 -> LifecycleTracker() as T
            // Takes no Logger, which keeps the logger branch (0) able to build it. The two
            // AppContextHolders wrap separate Application lookups: one goes into UriUtilsHolder
            // and the other goes straight to the repository.
            5 -> {
                val applicationScope = appComponent.applicationScopeProvider.get()
                // The Firestore root comes from FirestoreRoot.provideFirestore() here, not from
                // the component's firestoreRoot property; index 10 does the same.
                val firestoreRoot = FirestoreRoot.provideFirestore()
                val firestoreCollections = FirestoreCollections(firestoreRoot)
                val functions = appComponent.createFirestoreClient()
                val authDataStore = appComponent.authDataStoreProvider.get()
                val profileInfoMapper = Mappers.getMapper(ProfileInfoMapper::class.java)
                val avatarIconMapper = Mappers.getMapper(AvatarIconMapper::class.java)
                val userIdMapper = Mappers.getMapper(UserIdMapper::class.java)
                val transactionMapper = Mappers.getMapper(TransactionMapper::class.java)
                val appContext = appComponent.appContext
                val application = GatewayHolder.provideApplication(appContext.value)
                NullChecks.checkProvided(application)
                val appContextHolder = AppContextHolder(application)
                val uriUtilsHolder = UriUtilsHolder(appContextHolder)
                val application1 = GatewayHolder.provideApplication(appContext.value)
                NullChecks.checkProvided(application1)
                val appContextHolder1 = AppContextHolder(application1)
                val dispatchers = appComponent.dispatchersProvider.get()
                MyProfileRepositoryImpl(applicationScope, firestoreCollections, functions, authDataStore,
                    profileInfoMapper, avatarIconMapper, userIdMapper, transactionMapper, uriUtilsHolder,
                    appContextHolder1, dispatchers) as T
            }
            // The file names across the DataStore branches must stay distinct. DataStore allows
            // only one active instance per file in a process, and a second instance on the same
            // file fails with IllegalStateException when accessed.
            6 -> {
                val context = appComponent.appContext.value
                PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) {
                    context.preferencesDataStoreFile("system_flags")
                } as T
            }
            7 -> {
                val context = appComponent.appContext.value
                PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) {
                    context.preferencesDataStoreFile("app_preferences")
                } as T
            }
            // FirebaseAuth.getInstance() needs the default FirebaseApp to be initialised and
            // throws IllegalStateException otherwise. That failure would surface from any binding
            // that reaches this one, the logger included.
            8 -> {
                val applicationScope = appComponent.applicationScopeProvider.get()
                val firebaseAuth = FirebaseAuth.getInstance()
                NullChecks.checkProvided(firebaseAuth)
                AuthDataStore(applicationScope, firebaseAuth) as T
            }
            9 -> {
                val applicationScope = appComponent.applicationScopeProvider.get()
                val userBooksRepository = appComponent.userBooksRepositoryProvider.get()
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                // A new AnalyticsManager, wrapped in ShortcutsTracking, so shortcut events go
                // through their own TrackEventUseCase and Functions client.
                val analyticsManager = appComponent.createDeeplinkManager()
                val shortcutsTracking = ShortcutsTracking(analyticsManager)
                ShortcutsManager(applicationScope, userBooksRepository, application, shortcutsTracking) as T
            }
            // Resolves the logger when it is built. Since neither index 0 nor index 5 reaches
            // index 10, this lookup cannot re-enter the logger branch.
            10 -> {
                val applicationScope = appComponent.applicationScopeProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                val authDataStore = appComponent.authDataStoreProvider.get()
                val dispatchers = appComponent.dispatchersProvider.get()
                val firestoreRoot = FirestoreRoot.provideFirestore()
                val firestoreCollections = FirestoreCollections(firestoreRoot)
                val functions = appComponent.createFirestoreClient()
                val userBookInfoMapper =
                        Mappers.getMapper(UserBookInfoMapper::class.java)
                UserBooksRepositoryImpl(applicationScope, logger, authDataStore, dispatchers, firestoreCollections,
                    functions, userBookInfoMapper) as T
            }
            11 -> {
                val firebaseAnalyticService = appComponent.firebaseAnalyticServiceProvider.get()
                val applicationScope = appComponent.applicationScopeProvider.get()
                val dispatchers = appComponent.dispatchersProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                AnalyticsServiceImpl(firebaseAnalyticService, applicationScope, dispatchers, logger) as T
            }
            12 -> {
                val authDataStore = appComponent.authDataStoreProvider.get()
                // The Firebase analytics service keeps a SystemPreferencesStore of its own, built
                // for it here through createSystemRepository.
                val systemPreferencesStore = appComponent.createSystemRepository()
                FirebaseAnalyticService(authDataStore, systemPreferencesStore) as T
            }
            13 -> {
                val applicationScope = appComponent.applicationScopeProvider.get()
                val analyticService = appComponent.analyticServiceProvider.get()
                val adsRepository = appComponent.adsRepositoryProvider.get()
                val systemPreferencesStore = appComponent.createSystemRepository()
                val dispatchers = appComponent.dispatchersProvider.get()
                val appsFlyerRepository = appComponent.appsFlyerRepositoryProvider.get()
                val observeProfileIdUseCase = appComponent.createMyProfileUseCase()
                // InitAppsFlyerUseCase pairs the AppsFlyer repository with a new
                // ObserveProfileIdUseCase, so AppsFlyer start-up can follow the profile id.
                val initAppsFlyerUseCase = InitAppsFlyerUseCase(dispatchers, appsFlyerRepository,
                    observeProfileIdUseCase)
                AppInitManager(applicationScope, analyticService, adsRepository, systemPreferencesStore,
                    initAppsFlyerUseCase) as T
            }
            // Two separate logger lookups feed CmpManager and the repository, and the
            // AppLovinInitializer is built from the Application and the data config value (4).
            14 -> {
                val applicationScope = appComponent.applicationScopeProvider.get()
                val functions = appComponent.createFirestoreClient()
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val dataConfigProvider = appComponent.dataConfigProvider.get()
                val appLovinInitializer = AppLovinInitializer(application, dataConfigProvider)
                val cmpLogger = appComponent.loggerProvider.get() as Logger
                val cmpManager = CmpManager(cmpLogger)
                val activityProvider = appComponent.activityProvider.get()
                val adsConfigMapper = Mappers.getMapper(AdsConfigMapper::class.java)
                val dispatchers = appComponent.dispatchersProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                AdsRepository(applicationScope, functions, appLovinInitializer, cmpManager, activityProvider,
                    adsConfigMapper, dispatchers, logger) as T
            }
            // Returns the sharedPrefsProvider object unchanged once it passes
            // NullChecks.checkProvided; nothing new is constructed.
            15 -> {
                val sharedPrefs = appComponent.sharedPrefsProvider.get()
                NullChecks.checkProvided(sharedPrefs)
                sharedPrefs as T
            }
            16 -> SharedPrefsImpl() as T
            17 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val apiKeysProvider = appComponent.apiKeysProvider.get()
                val dataConfigProvider = appComponent.dataConfigProvider.get()
                val shareLinkConfigProvider = appComponent.shareLinkConfigProvider.get()
                val dispatchers = appComponent.dispatchersProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                AppsFlyerRepositoryImpl(application, apiKeysProvider, dataConfigProvider, shareLinkConfigProvider,
                    dispatchers, logger) as T
            }
            // ApplicationTracker serves as the ApiKeysProvider, which the AppsFlyer (17) and
            // Customer.io (21) branches read.
            18 -> ApplicationTracker() as T
            19 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                ForegroundTracker(application) as T
            }
            // AudioDataSource reads chapters through a new ChaptersRepositoryImpl from
            // createChapterRepository, and the manager takes a second Application lookup of its
            // own.
            20 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val chaptersRepository = appComponent.createChapterRepository()
                val dispatchers = appComponent.dispatchersProvider.get()
                val audioDataSource = AudioDataSource(application, chaptersRepository, dispatchers)
                val applicationScope = appComponent.applicationScopeProvider.get()
                val application1 = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application1)
                AudioBookManager(audioDataSource, applicationScope, application1) as T
            }
            21 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val apiKeysProvider = appComponent.apiKeysProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                val dispatchers = appComponent.dispatchersProvider.get()
                CustomerIoManager(application, apiKeysProvider, logger, dispatchers) as T
            }
            // Builds two Functions clients: one for the repository, and one for
            // BackupTokenDataStore together with a Block Store client from Google Play services.
            // The repository also reads three stores: AuthDataStore (8), a new
            // SystemFlagsDataStore over system_flags (6), and auth_preferences (23).
            22 -> {
                val dispatchers = appComponent.dispatchersProvider.get()
                val functions = appComponent.createFirestoreClient()
                val authDataStore = appComponent.authDataStoreProvider.get()
                val backupFunctions = appComponent.createFirestoreClient()
                val context = appComponent.appContext.value
                val blockstoreClient = Blockstore.getClient(context)
                NullChecks.checkProvided(blockstoreClient)
                val backupTokenDataStore = BackupTokenDataStore(backupFunctions, blockstoreClient)
                val authProviderMapper =
                        Mappers.getMapper(AuthProviderMapper::class.java)
                val logger = appComponent.loggerProvider.get() as Logger
                val systemFlagsStore = appComponent.systemFlagsStoreProvider.get()
                val systemFlagsDataStore = SystemFlagsDataStore(systemFlagsStore)
                val authPreferences = appComponent.authPreferencesProvider.get()
                AuthRepositoryImpl(dispatchers, functions, authDataStore, backupTokenDataStore, authProviderMapper,
                    logger, systemFlagsDataStore, authPreferences) as T
            }
            23 -> {
                val context = appComponent.appContext.value
                PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) {
                    context.preferencesDataStoreFile("auth_preferences")
                } as T
            }
            // AppLifecycle is built new for the handler from an Application lookup, while the auth
            // repository, App Engage manager and audio manager come through their providers.
            24 -> {
                val authRepository = appComponent.authRepositoryProvider.get()
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val appLifecycle = AppLifecycle(application)
                val appEngageManager = appComponent.appEngageManagerProvider.get()
                val audioBookManager = appComponent.audioBookManagerProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                UnauthorizedStateHandlerImpl(authRepository, appLifecycle, appEngageManager, audioBookManager,
                    logger) as T
            }
            // The publish client and AppEngageManager each receive their own Application lookup. The
            // repository built here has its own Firestore client and book mapper, separate from
            // case 38.
            25 -> {
                val appActivityLifecycle = appComponent.appActivityLifecycleProvider.get()
                val appContext = appComponent.appContext
                val application = GatewayHolder.provideApplication(appContext.value)
                NullChecks.checkProvided(application)
                val engageClient = AppEngagePublishClient(application)
                val application1 = GatewayHolder.provideApplication(appContext.value)
                NullChecks.checkProvided(application1)
                val applicationScope = appComponent.applicationScopeProvider.get()
                val eBookEntityMapper = EBookEntityMapper()
                val deepLinkBuilder = DeepLinkBuilder()
                // PublishClusterBuilder combines a new EBookEntityMapper and DeepLinkBuilder.
                // AppEngageManager takes it together with its own AppEngageRepository.
                val deepLinkConverter = PublishClusterBuilder(eBookEntityMapper, deepLinkBuilder)
                val dispatchers = appComponent.dispatchersProvider.get()
                val functions = appComponent.createFirestoreClient()
                val bookExtendedMapper = BookMapperFactory.create(appComponent.gatewayHolder)
                val bookWithUserBookInfoMapper =
                        Mappers.getMapper(BookWithUserBookInfoMapper::class.java)
                val appEngageRepository = AppEngageRepository(dispatchers, functions, bookExtendedMapper,
                    bookWithUserBookInfoMapper)
                val authRepository = appComponent.authRepositoryProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                AppEngageManager(appActivityLifecycle, engageClient, application1, applicationScope,
                    deepLinkConverter, appEngageRepository, authRepository, logger) as T
            }
            26 -> AppActivityLifecycle() as T
            // The manager and logger are resolved inside create, not when this creator is
            // built. Wiring the worker factory in inject(AppDelegate) therefore does not construct
            // AppEngageManager up front, and each worker gets whatever the providers return at
            // work time.
            27 -> object : WorkerAssistedFactory<AppEngageWorker> {
                override fun create(context: Context, parameters: WorkerParameters): AppEngageWorker {
                    val component = appComponent
                    return AppEngageWorker(context, parameters, component.appEngageManagerProvider.get(),
                        component.loggerProvider.get() as Logger)
                }
            } as T
            // This PushNotificationsRepositoryImpl is separate from the one
            // createNotificationsUseCase builds. The manager and the repository each get their own
            // logger lookup, and the branch makes its own AnalyticsManager.
            28 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val applicationScope = appComponent.applicationScopeProvider.get()
                val appActivityLifecycle = appComponent.appActivityLifecycleProvider.get()
                val application1 = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application1)
                val pushLogger = appComponent.loggerProvider.get() as Logger
                val pushNotificationsRepository = PushNotificationsRepositoryImpl(application1, pushLogger)
                val analyticsManager = appComponent.createDeeplinkManager()
                val logger = appComponent.loggerProvider.get() as Logger
                PushNotificationsManager(application, applicationScope, appActivityLifecycle,
                    pushNotificationsRepository, analyticsManager, logger) as T
            }
            // SystemStateHolder is what textSizeRepositoryProvider hands out as the
            // TextSizeRepository.
            29 -> SystemStateHolder() as T
            // Three separate logger lookups feed the manager, the parser and the Google Analytics
            // deep link service. createDeeplinkManager also runs twice, so DeepLinkTracking and
            // the manager hold different AnalyticsManager objects, each with its own
            // TrackEventUseCase and Functions client.
            30 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val applicationScope = appComponent.applicationScopeProvider.get()
                val logger = appComponent.loggerProvider.get() as Logger
                val parserLogger = appComponent.loggerProvider.get() as Logger
                val deepLinkParser = DeepLinkParser(parserLogger)
                val appsFlyerRepository = appComponent.appsFlyerRepositoryProvider.get()
                val customerIORepository = appComponent.customerIORepositoryProvider.get()
                val context = appComponent.appContext.value
                val serviceLogger = appComponent.loggerProvider.get() as Logger
                val googleAnalyticsDeepLinkService = GoogleAnalyticsDeepLinkService(context, serviceLogger)
                val dispatchers = appComponent.dispatchersProvider.get()
                val observeProfileIdUseCase = appComponent.createMyProfileUseCase()
                val myProfileRepository = appComponent.myProfileRepositoryProvider.get()
                // SetReferrerIdUseCase combines a new ObserveProfileIdUseCase with the profile
                // repository from index 5, both reading the same provider.
                val setReferrerIdUseCase = SetReferrerIdUseCase(dispatchers, observeProfileIdUseCase,
                    myProfileRepository)
                val trackingAnalyticsManager = appComponent.createDeeplinkManager()
                val deepLinkTracking = DeepLinkTracking(trackingAnalyticsManager)
                val analyticsManager = appComponent.createDeeplinkManager()
                DeepLinksManager(application, applicationScope, logger, deepLinkParser, appsFlyerRepository,
                    customerIORepository, googleAnalyticsDeepLinkService, setReferrerIdUseCase, deepLinkTracking,
                    analyticsManager) as T
            }
            31 -> InAppNotificationRepositoryImpl() as T
            // BillingManager receives a new ReplenishmentRemoteDataSource, which carries its own
            // Functions client, AppInfo and DeviceInfo.
            32 -> {
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val applicationScope = appComponent.applicationScopeProvider.get()
                val replenishmentRemoteDataSource = appComponent.createReplenishmentRepository()
                val logger = appComponent.loggerProvider.get() as Logger
                BillingManager(application, applicationScope, replenishmentRemoteDataSource, logger) as T
            }
            // The comments repository receives a Gson built from gsonHolder next to the
            // comments_preferences store, plus four mapper lookups and its own Functions client.
            33 -> {
                val commentsDataStore = appComponent.commentsDataStoreProvider.get()
                val functions = appComponent.createFirestoreClient()
                val commentResponseMapper =
                        Mappers.getMapper(CommentResponseMapper::class.java)
                val commentReplyResponseMapper =
                        Mappers.getMapper(CommentReplyResponseMapper::class.java)
                val commentRepliesResponseMapper =
                        Mappers.getMapper(CommentRepliesResponseMapper::class.java)
                val commentOrderMapper =
                        Mappers.getMapper(CommentOrderMapper::class.java)
                val dispatchers = appComponent.dispatchersProvider.get()
                val gson = GsonFactory.create(appComponent.gsonHolder)
                CommentsRepositoryImpl(commentsDataStore, functions, commentResponseMapper,
                    commentReplyResponseMapper, commentRepliesResponseMapper, commentOrderMapper, dispatchers,
                    gson) as T
            }
            34 -> {
                val context = appComponent.appContext.value
                PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) {
                    context.preferencesDataStoreFile("comments_preferences")
                } as T
            }
            35 -> {
                val context = appComponent.appContext.value
                PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) {
                    context.preferencesDataStoreFile("debug_preferences")
                } as T
            }
            36 -> MainTabArgs() as T
            // CommunityGiftMapper is looked up twice: once inside GiftsConfigMapper with the two
            // daily mappers, and once passed to the repository on its own.
            37 -> {
                val functions = appComponent.createFirestoreClient()
                val dailyRewardConfigMapper =
                        Mappers.getMapper(DailyRewardConfigMapper::class.java)
                val dailyReadingGiftMapper =
                        Mappers.getMapper(DailyReadingGiftMapper::class.java)
                val communityGiftMapper =
                        Mappers.getMapper(CommunityGiftMapper::class.java)
                val giftsConfigMapper = GiftsConfigMapper(dailyRewardConfigMapper, dailyReadingGiftMapper,
                    communityGiftMapper)
                val dispatchers = appComponent.dispatchersProvider.get()
                val giftsLevelsMapper = Mappers.getMapper(GiftsLevelsMapper::class.java)
                val inviteFriendsMapper =
                        Mappers.getMapper(InviteFriendsMapper::class.java)
                val communityGiftMapper1 =
                        Mappers.getMapper(CommunityGiftMapper::class.java)
                GiftsRepositoryImpl(functions, giftsConfigMapper, dispatchers, giftsLevelsMapper, inviteFriendsMapper,
                    communityGiftMapper1) as T
            }
            // Built the same way as the search half of createBookRepository: one Functions client
            // for discover data, a second for SearchBooksDataSource, and two BookMapperFactory
            // mappers from the same gatewayHolder.
            38 -> {
                val dispatchers = appComponent.dispatchersProvider.get()
                val functions = appComponent.createFirestoreClient()
                val searchFunctions = appComponent.createFirestoreClient()
                val gatewayHolder = appComponent.gatewayHolder
                val searchMapper = BookMapperFactory.create(gatewayHolder)
                val searchBooksDataSource = SearchBooksDataSource(searchFunctions, searchMapper)
                val discoverTabConfigMapper =
                        Mappers.getMapper(DiscoverTabConfigMapper::class.java)
                val bookExtendedMapper = BookMapperFactory.create(gatewayHolder)
                val discoverGenreMapper =
                        Mappers.getMapper(DiscoverGenreMapper::class.java)
                DiscoverRepositoryImpl(dispatchers, functions, searchBooksDataSource, discoverTabConfigMapper,
                    bookExtendedMapper, discoverGenreMapper) as T
            }
            39 -> {
                val firestoreRoot = appComponent.firestoreRoot
                val pushNotificationsManager = appComponent.pushNotificationsManagerProvider.get()
                NullChecks.checkProvided(pushNotificationsManager)
                pushNotificationsManager as T
            }
            // The reader settings repository receives the Application, a Gson from gsonHolder and
            // its mapper, but none of the component's DataStore providers.
            40 -> {
                val applicationScope = appComponent.applicationScopeProvider.get()
                val application = GatewayHolder.provideApplication(appComponent.appContext.value)
                NullChecks.checkProvided(application)
                val gson = GsonFactory.create(appComponent.gsonHolder)
                val readerSettingsMapper =
                        Mappers.getMapper(ReaderSettingsMapper::class.java)
                ReaderSettingsRepositoryImpl(applicationScope, application, gson, readerSettingsMapper) as T
            }
            41 -> ChapterIdHolder() as T
            // DebugRepositoryImpl combines the debug_preferences store (35) with a new
            // SystemFlagsDataStore over the system_flags file. ConfigRepositoryImpl takes it
            // together with a logger and its own Functions client.
            42 -> {
                val logger = appComponent.loggerProvider.get() as Logger
                val functions = appComponent.createFirestoreClient()
                val debugDataStore = appComponent.debugDataStoreProvider.get()
                val systemFlagsStore = appComponent.systemFlagsStoreProvider.get()
                val systemFlagsDataStore = SystemFlagsDataStore(systemFlagsStore)
                val debugRepository = DebugRepositoryImpl(debugDataStore, systemFlagsDataStore)
                val dispatchers = appComponent.dispatchersProvider.get()
                ConfigRepositoryImpl(logger, functions, debugRepository, dispatchers) as T
            }
            43 -> {
                val context = appComponent.appContext.value
                PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) {
                    context.preferencesDataStoreFile("content_preferences")
                } as T
            }
            else -> throw AssertionError(caseIndex)
        }
    }
}
