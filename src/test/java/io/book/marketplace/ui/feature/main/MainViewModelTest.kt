/*
 * Checks how MainViewModel handles tab selection. The test listens on the MainTabArgs events bus
 * that the tab screens collect, and reads the gifts badge flag from the ViewModel's state.
 * viewModel() builds the full dependency graph the ViewModel needs over one Backend. Analytics
 * tracking is replaced by an object that does nothing. Each test signs in before building the
 * ViewModel.
 */
package io.book.marketplace.ui.feature.main

import android.app.Application
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import deviceinfo.DeviceInfo
import io.book.marketplace.appengage.mapper.EBookEntityMapper
import engage.PublishClusterBuilder
import io.book.marketplace.appengage.AppEngageManager
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.appengage.AppEngageRepository
import io.book.marketplace.data.feature.appengage.mapper.BookWithUserBookInfoMapper
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.auth.AuthRepositoryImpl
import io.book.marketplace.data.feature.auth.BackupTokenDataStore
import io.book.marketplace.data.feature.auth.mapper.AuthProviderMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.gifts.GiftsRepositoryImpl
import io.book.marketplace.data.feature.gifts.mapper.CommunityGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyReadingGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.DailyRewardConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsLevelsMapper
import io.book.marketplace.data.feature.gifts.mapper.InviteFriendsMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.gifts.GetGiftsBadgeVisibilityUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.AppActivityLifecycle
import io.book.marketplace.manager.deeplink.DeepLinkBuilder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tab switching through the main screen's ViewModel on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {

    private val backend = Backend()

    /**
     * Builds the ViewModel around the given tabArgs, so a test can watch the reset events it
     * emits.
     */
    private fun viewModel(tabArgs: MainTabArgs): MainViewModel {
        // Every method returns Unit, so tracking events goes nowhere and needs no analytics setup.
        val analyticService = object : AnalyticService {
            override suspend fun init() = Unit
            override suspend fun setUserId(userId: UserId) = Unit
            override fun trackEvent(name: String, params: Map<String, Any>) = Unit
        }
        // AnalyticsManager runs TrackEventUseCase on the backend scope, with the no-op service and
        // a marketing repository.
        val analytics = AnalyticsManager(backend.scope, TrackEventUseCase(backend.dispatchers, analyticService,
            MarketingAnalyticRepositoryImpl(backend.scope, backend.functions(), DeviceInfo()), backend.logger))
        // One AuthDataStore is shared by the auth repository and the user-books repository, so
        // both see the same signed-in user.
        val authDataStore = AuthDataStore(backend.scope, FirebaseAuth.getInstance())
        // The auth repository also feeds the AppEngageManager below.
        val authRepository = AuthRepositoryImpl(backend.dispatchers, backend.functions(), authDataStore,
            BackupTokenDataStore(backend.functions(), Blockstore.getClient(backend.application)),
            Mappers.getMapper(AuthProviderMapper::class.java), backend.logger,
            SystemFlagsDataStore(backend.dataStore()), backend.dataStore())
        // The AppEngageManager needs lifecycle, publish client, cluster builder and its own
        // repository. None of them is driven by these tests.
        val engage = AppEngageManager(AppActivityLifecycle(), AppEngagePublishClient(backend.application),
            backend.application, backend.scope, PublishClusterBuilder(EBookEntityMapper(), DeepLinkBuilder()),
            AppEngageRepository(backend.dispatchers, backend.functions(),
                Mappers.getMapper(BookExtendedMapper::class.java), Mappers.getMapper(BookWithUserBookInfoMapper::class.java)),
            authRepository, backend.logger)
        val userBooks = UserBooksRepositoryImpl(backend.scope, backend.logger, authDataStore, backend.dispatchers,
            FirestoreCollections(FirebaseFirestore.getInstance()), backend.functions(),
            Mappers.getMapper(io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper::class.java))
        // The same mapper instance goes into both GiftsConfigMapper and GiftsRepositoryImpl.
        val communityGiftMapper = Mappers.getMapper(CommunityGiftMapper::class.java)
        val gifts = GiftsRepositoryImpl(backend.functions(),
            GiftsConfigMapper(Mappers.getMapper(DailyRewardConfigMapper::class.java),
                Mappers.getMapper(DailyReadingGiftMapper::class.java), communityGiftMapper),
            backend.dispatchers, Mappers.getMapper(GiftsLevelsMapper::class.java),
            Mappers.getMapper(InviteFriendsMapper::class.java), communityGiftMapper)
        // The badge use case reads the gifts repository; tabArgs is the bus the ViewModel emits
        // resets on.
        return MainViewModel(engage, userBooks, GetGiftsBadgeVisibilityUseCase(gifts), analytics, tabArgs)
    }

    @Test
    fun selectingTheActiveTabAgainResetsItAndAnotherTabDoesNot() = backend.run {
        backend.signIn()
        val tabArgs = MainTabArgs()
        // The collector on backend.scope may add from another thread while the test thread reads,
        // so a concurrent list is used.
        val resets = CopyOnWriteArrayList<MainRoute>()
        // Starts collecting before any action, so no reset emitted by the actions is missed.
        tabArgs.events.onEach { resets.add(it) }.launchIn(backend.scope)
        val viewModel = viewModel(tabArgs)

        // The single expected LibraryRoute comes from this selection of the tab the test name
        // treats as active; the two RouteActions, which switch to gifts and back, emit nothing.
        viewModel.onAction(MainAction.TabSelectedAction(MainRoute.LibraryRoute))
        viewModel.onAction(MainAction.RouteAction(MainRoute.GiftsRoute))
        viewModel.onAction(MainAction.RouteAction(MainRoute.LibraryRoute))

        // Waits at most 100 × 10 ms for the first reset, and stops waiting as soon as one is
        // recorded.
        repeat(100) { if (resets.isEmpty()) Thread.sleep(10) }
        assertEquals(listOf<MainRoute>(MainRoute.LibraryRoute), resets.toList())
    }

    @Test
    fun openingTheGiftsTabHidesTheBadge() = backend.run {
        backend.signIn()
        val viewModel = viewModel(MainTabArgs())
        // Forces the badge on, so the test does not depend on what the gifts backend reports.
        viewModel.reduceState { copy(showGiftsBadge = true) }

        // Opening the gifts tab clears the flag synchronously, which the next line reads without
        // waiting.
        viewModel.onAction(MainAction.TabSelectedAction(MainRoute.GiftsRoute))

        assertEquals(false, viewModel.currentState.showGiftsBadge)
    }
}
