/*
 * Drives App Engage publishing under Robolectric. A Backend supplies the application, dispatchers,
 * functions, data stores and a scope, and AuthRepositoryImpl and AppEngageManager are built over
 * it. The publish client records each call as a method name and request, and the tests assert on
 * that list. Work runs on backend.scope or WorkManager, so the tests poll with waitFor, and the
 * @After hook cancels the scope. Covered are the broadcast-to-worker path, publishing while signed
 * out, cleanup on activity stop, and the sign-out watchdog that deletes clusters and restarts the
 * app.
 */
package io.book.marketplace.appengage

import android.app.Application
import android.content.Intent
import androidx.hilt.work.WorkerAssistedFactory
import androidx.lifecycle.Lifecycle
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import backend.DocumentStore
import engage.PublishClusterBuilder
import io.book.marketplace.appengage.mapper.EBookEntityMapper
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.appengage.AppEngageRepository
import io.book.marketplace.data.feature.appengage.mapper.BookWithUserBookInfoMapper
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.auth.AuthRepositoryImpl
import io.book.marketplace.data.feature.auth.BackupTokenDataStore
import io.book.marketplace.data.feature.auth.mapper.AuthProviderMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.auth.ObserveUnauthorizedAuthStateUseCase
import io.book.marketplace.handler.UnauthorizedStateHandlerImpl
import io.book.marketplace.manager.AppActivityLifecycle
import io.book.marketplace.manager.deeplink.DeepLinkBuilder
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.AppLifecycle

/** App Engage publishing and the session watchdog over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppEngageJobsTest {

    /**
     * One Backend per test instance; its scope carries the manager's collectors and is cancelled
     * in stop().
     */
    private val backend = Backend()
    /**
     * Every test reads what was published from this client's published list.
     */
    private val client = AppEngagePublishClient(backend.application)
    private val authRepository = AuthRepositoryImpl(backend.dispatchers, backend.functions(),
        AuthDataStore(backend.scope, FirebaseAuth.getInstance()),
        BackupTokenDataStore(backend.functions(), Blockstore.getClient(backend.application)),
        Mappers.getMapper(AuthProviderMapper::class.java), backend.logger,
        SystemFlagsDataStore(backend.dataStore()), backend.dataStore())
    /**
     * Shared by every test but the activity-stop one, which builds its own manager around its own
     * lifecycle.
     */
    private val manager = AppEngageManager(AppActivityLifecycle(), client, backend.application, backend.scope,
        PublishClusterBuilder(EBookEntityMapper(), DeepLinkBuilder()),
        AppEngageRepository(backend.dispatchers, backend.functions(), Mappers.getMapper(BookExtendedMapper::class.java),
            Mappers.getMapper(BookWithUserBookInfoMapper::class.java)),
        authRepository, backend.logger)

    /** The watchdog and the manager's collectors stop with the test. */
    @After
    fun stop() = backend.scope.cancel()

    /**
     * Publishes arrive from other threads, so the list is copied under its own lock.
     */
    private fun methods() = synchronized(client.published) { client.published.map { it.method } }

    /**
     * Polls up to 500 times, 10 ms apart, about five seconds. It runs inside backend.run so the
     * main looper keeps turning. On a timeout it just returns, and the assertion after it fails.
     */
    private fun waitFor(until: () -> Boolean) {
        backend.run { repeat(500) { if (until()) return@run; kotlinx.coroutines.delay(10) } }
    }

    @Test
    fun continuationBroadcastQueuesWorkThatPublishesTheBookBeingRead() {
        backend.run {
            // signIn resets DocumentStore, so the shelf entry written next is the only book of
            // this user.
            val uid = backend.signIn()
            DocumentStore.set("users/$uid/shelf/book-harrow", mapOf("in_library" to true, "progress" to 0.3,
                "last_seen" to Timestamp.now(), "last_visited_chapter" to mapOf("id" to "hw-2", "progress" to 0.5)))
        }
        // The worker factory as AppComponent builds it for AppDelegate's WorkManager configuration.
        val creator = javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>> {
            // The worker is given this test's manager, so its publish lands in client.published.
            WorkerAssistedFactory { context, parameters -> AppEngageWorker(context, parameters, manager, backend.logger) }
        }
        // The factory map is keyed by the worker's fully qualified class name, which WorkManager
        // passes when it creates the worker.
        WorkManager.initialize(backend.application, Configuration.Builder()
            .setWorkerFactory(WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                mapOf("io.book.marketplace.appengage.AppEngageWorker" to creator)))
            .build())
        // The manager is assigned by hand before onReceive, so the receiver works with the one the
        // test observes.
        val receiver = AppEngageBroadcastReceiver().apply {
            injected = true
            appEngageManager = manager
        }

        // The continuation action, so only the continuation cluster is expected from this
        // broadcast.
        receiver.onReceive(backend.application, Intent("com.google.android.engage.action.PUBLISH_CONTINUATION"))

        waitFor { "publishContinuationCluster" in methods() }
        // The method name picks out the cluster call from any status updates recorded with it.
        val request = client.published.first { it.method == "publishContinuationCluster" }.request
        val entity = (request as PublishContinuationClusterRequest).continuationCluster.entities.single()
        assertEquals("Stars over Harrow", entity.name)
        // The deep link ends with the book's details path and the continuation cluster id.
        assertTrue(entity.actionLinkUri.toString().endsWith("/books/book-harrow/book_details?clusterId=continuation"))
    }

    @Test
    fun signedOutUserGetsNothingPublishedAndTheStatusSaysSo() {
        backend.run {
            // Signs out so no user is present when the manager publishes.
            FirebaseAuth.getInstance().signOut()
            val result = manager.publishEngageAction(AppEngageAction.PUBLISH_ALL_CLUSTERS)
            // The failure holds the UserNotAuthorizedException object itself, compared by
            // equality.
            assertEquals(AppEngageManager.UserNotAuthorizedException, result.exceptionOrNull())
        }
        // Signed out, only a status update reaches the client and no cluster is published.
        assertEquals(listOf("updatePublishStatus"), methods())
        assertEquals(1, (client.published.single().request as PublishStatusRequest).statusCode)
    }

    @Test
    fun activityStopWithNoBookInProgressClearsTheContinuationCluster() {
        // A fresh lifecycle, so the ON_STOP emitted below reaches only the manager built here.
        val lifecycle = AppActivityLifecycle()
        // Not stored; the test sees this manager's work only through client.published.
        AppEngageManager(lifecycle, client, backend.application, backend.scope,
            PublishClusterBuilder(EBookEntityMapper(), DeepLinkBuilder()),
            AppEngageRepository(backend.dispatchers, backend.functions(), Mappers.getMapper(BookExtendedMapper::class.java),
                Mappers.getMapper(BookWithUserBookInfoMapper::class.java)),
            authRepository, backend.logger)
        // signIn clears the store, so the user has no book in progress when the stop arrives.
        backend.run { backend.signIn() }

        lifecycle.eventFlow.tryEmit(Lifecycle.Event.ON_STOP)

        // The status update comes last, so waiting for it means the delete has already been
        // recorded.
        waitFor { "updatePublishStatus" in methods() }
        // The continuation cluster is deleted first, and then the status is updated.
        assertEquals(listOf("deleteContinuationCluster", "updatePublishStatus"), methods())
        assertEquals(6, (client.published.last().request as PublishStatusRequest).statusCode)
    }

    @Test
    fun signedOutSessionDeletesEveryPublishedClusterAndRestartsTheApp() {
        // Screens over the same backend supplies the chapters and profile repositories.
        val screens = Screens(backend)
        val audio = AudioBookManager(AudioDataSource(backend.application, screens.chaptersRepository(), backend.dispatchers),
            backend.scope, backend.application)
        // The handler gets the auth repository, the app restarter, the manager and the audio
        // manager, so a lost session can clear clusters and restart.
        val watchdog = ObserveUnauthorizedAuthStateUseCase(backend.dispatchers, screens.profileRepository,
            UnauthorizedStateHandlerImpl(authRepository, AppLifecycle(backend.application), manager, audio, backend.logger))
        backend.run { backend.signIn() }
        // Launched on backend.scope, so it runs until stop() cancels the scope.
        backend.scope.launch { watchdog.execute() }
        // Waits for the profile, so the sign-out below comes after a signed-in profile has been
        // seen.
        backend.run { screens.awaitProfile() }

        backend.run { authRepository.signOut() }

        waitFor { "deleteContinuationCluster" in methods() }
        // All three cluster kinds are deleted, in this order.
        assertEquals(listOf("deleteRecommendationsClusters", "deleteFeaturedCluster", "deleteContinuationCluster"),
            methods().filter { it.startsWith("delete") })
        // The restart is started asynchronously, so the test polls for it.
        waitFor { shadowOf(backend.application).peekNextStartedActivity() != null }
        val restart = shadowOf(backend.application).nextStartedActivity
        // makeRestartActivityTask sets FLAG_ACTIVITY_CLEAR_TASK, which proves the launcher was
        // restarted in a new task.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
