/*
 * Follows a push message from AppFirebaseMessagingService through CustomerIoManager into
 * DeepLinksManager, and on to the app host's AppScreenViewModel. It then checks how that view
 * model hands a pending link to navigation. The same customerIo instance is both the service's
 * CustomerIORepository and the manager's link source, so a tapped notification reaches the manager
 * through it. A link waits in pendingDeepLinkState until handleDeepLinkNavigation takes it. The
 * second test drives the Compose HandleDeepLink effect with a tab host that appears late.
 * Asynchronous steps are awaited by polling or by idling Robolectric's main looper.
 */
package io.book.marketplace.service

import android.app.Application
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import androidx.navigation.navDeepLink
import app.messaging.CustomerIoManager
import com.google.firebase.messaging.RemoteMessage
import customerio.CustomerIORepository
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.services.GoogleAnalyticsDeepLinkService
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileBlockUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.SetReferrerIdUseCase
import io.book.marketplace.domain.feature.replenishment.ShouldOpenSubscriptionUseCase
import io.book.marketplace.manager.deeplink.DeepLink
import io.book.marketplace.manager.deeplink.DeepLinkParser
import io.book.marketplace.manager.deeplink.DeepLinkTracking
import io.book.marketplace.manager.deeplink.DeepLinksManager
import io.book.marketplace.ui.AppScreenState
import io.book.marketplace.ui.AppScreenViewModel
import io.book.marketplace.ui.MainScreenShownCoroutine
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.analyticsManager
import io.book.marketplace.ui.feature.main.HandleDeepLink
import io.book.marketplace.ui.feature.main.MainRoute
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.ApplicationTracker

/** A push message through the messaging service, Customer.io's handling and the deep link manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessagesTest {

    private val backend = Backend()
    /**
     * One instance per test serves both the service and the manager; the second test never
     * initializes it and sets its link directly on the manager.
     */
    private val customerIo = CustomerIoManager(backend.application, ApplicationTracker(), backend.logger, backend.dispatchers)

    /**
     * Each method returns the answer keyed by its name and every other method returns null; a
     * method with a primitive return type then throws NullPointerException.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    private fun deepLinks(): DeepLinksManager {
        val analytics = analyticsManager(backend)
        val profiles = unused<MyProfileRepository>()
        // This AppsFlyer flow has no replay and never emits, so links arrive only through
        // customerIo.
        return DeepLinksManager(backend.application, backend.scope, backend.logger, DeepLinkParser(backend.logger),
            unused<AppsFlyerRepository>("observeDeepLinks" to MutableSharedFlow<Any>()), customerIo,
            GoogleAnalyticsDeepLinkService(backend.application, backend.logger),
            SetReferrerIdUseCase(backend.dispatchers, ObserveProfileIdUseCase(backend.dispatchers, profiles), profiles),
            DeepLinkTracking(analytics), analytics)
    }

    /** The service with the fields ServiceComponentImpl.inject sets. */
    private fun service(repository: CustomerIORepository) = AppFirebaseMessagingService().apply {
        externalScope = backend.scope
        logger = backend.logger
        customerIORepository = repository
    }

    /**
     * Cancels backend.scope after each test, so coroutines launched on it, such as the
     * MainScreenShownCoroutine run, stop with the test.
     */
    @After
    fun stop() = backend.scope.cancel()

    private fun waitFor(until: () -> Boolean) {
        // Polls for about 3 seconds at 10 ms; a timeout returns quietly and leaves the following
        // assertion to fail.
        repeat(300) { if (until()) return; Thread.sleep(10) }
    }

    /** The app host's view model as AppComponent builds it, over the stand-ins. */
    private fun appScreen(manager: DeepLinksManager): AppScreenViewModel {
        val screens = Screens(backend)
        val system = SystemPreferencesStore(backend.application, SystemFlagsDataStore(backend.dataStore()), LanguageMapper(),
            backend.dispatchers, backend.dataStore(), backend.scope)
        // The two unused() arguments take their interface types from the constructor's parameters,
        // so each is a proxy that answers null.
        return AppScreenViewModel(unused(), backend.scope, manager, unused(),
            ShouldOpenSubscriptionUseCase(system, screens.observeProfile(), backend.dispatchers), system,
            ObserveProfileBlockUseCase(backend.dispatchers, screens.observeProfile()), screens.billingManager())
    }

    @Test
    fun tappedPushOpensTheBookItLinksTo() {
        customerIo.initialize()
        val manager = deepLinks()
        // The main screen is up, and has resolved its start, when the push comes.
        backend.run { backend.signIn() }
        val app = appScreen(manager)
        // Launched on backend.scope so the test thread can go on; stop() cancels it.
        backend.scope.launch { MainScreenShownCoroutine(app).run() }
        // title is expected as the notification's content title, and link as the pending route
        // after the tap; the link has no clusterId, so the cluster is null.
        val data = mapOf("CIO-Delivery-ID" to "d1", "title" to "New chapter", "body" to "Read on",
            "link" to "bookshelf://bookshelf.example/books/book-harrow/book_details")

        service(customerIo).onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build())
        // Receiving the message alone leaves nothing pending; the link only arrives once the
        // notification is tapped.
        assertNull(manager.pendingDeepLinkState.value)
        // The user taps the notification; Android starts the activity its intent names.
        val notification = shadowOf(backend.application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New chapter", shadowOf(notification).contentTitle)
        // Under Robolectric, sending the PendingIntent records the activity start instead of
        // running it; the next line builds that activity from the recorded intent, and setup()
        // drives it through its lifecycle.
        notification.contentIntent.send()
        Robolectric.buildActivity(NotificationClickReceiverActivity::class.java, shadowOf(backend.application).nextStartedActivity).setup()

        waitFor { manager.pendingDeepLinkState.value != null }
        assertEquals(DeepLink.DeepLinkRoute.BookDetails(BookId("book-harrow"), null), manager.pendingDeepLinkState.value!!.route)

        // The host hands the link to the current route, which opens it once.
        waitFor { app.currentState.openScreen != null }
        // The first screen event is Closed, before any link is handed over.
        assertEquals(AppScreenState.ScreenEvent.Closed, app.currentState.openScreen)
        // The graph holds only main, so main is the current route when the link is handed over;
        // ComposeNavigator must be registered before composable destinations can be added.
        val navController = NavHostController(backend.application).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph("main") { composable("main") {} }
        }
        // Takes the pending link: afterwards openScreen carries it as a DeepLinkEvent and the
        // manager's pending state is empty.
        app.handleDeepLinkNavigation(navController)
        assertEquals(DeepLink.DeepLinkRoute.BookDetails(BookId("book-harrow"), null),
            (app.currentState.openScreen as AppScreenState.ScreenEvent.DeepLinkEvent).link.route)
        assertNull(manager.pendingDeepLinkState.value)
        // Once startup completes, openScreen is expected back at null within 300 ms.
        app.onStartupComplete()
        Thread.sleep(300)
        assertNull(app.currentState.openScreen)
    }

    @Test
    fun aTabLinkOverAnotherScreenOpensThatTab() {
        val manager = deepLinks()
        val app = appScreen(manager)
        // The link arrives while the Inbox is over the main screen: the host hands it on for the tab host.
        manager.setPendingDeepLink(Uri.parse("bookshelf://bookshelf.example/library"), "link", null, null)
        // Because this controller sits on inbox, the link is not opened here, and the
        // DeepLinkEvent checked after the first idle is still open.
        app.handleDeepLinkNavigation(NavHostController(backend.application).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph("inbox") { composable("inbox") {} }
        })
        // The main screen comes back; its tab host (in the Scaffold's content) is composed after its effects start.
        val tabHostShown = mutableStateOf(false)
        // Assigned during composition by rememberNavController, so it is read only after the
        // looper has been idled.
        lateinit var tabs: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            tabs = rememberNavController()
            HandleDeepLink(app, tabs)
            // Each tab destination gets a navDeepLink with its own deepLink pattern, and the
            // library link matches LibraryRoute's; this is how the tab host moves there from its
            // Discover start.
            if (tabHostShown.value) NavHost(tabs, MainRoute.DiscoverRoute.route) {
                listOf(MainRoute.DiscoverRoute, MainRoute.LibraryRoute).forEach { tab ->
                    composable(tab.route, deepLinks = listOf(navDeepLink { uriPattern = tab.deepLink })) {}
                }
            }
        }
        // Advances the main looper 100 ms so composition and effects run; with the tab host still
        // hidden, the link stays in openScreen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(app.currentState.openScreen is AppScreenState.ScreenEvent.DeepLinkEvent)
        tabHostShown.value = true
        // Another 100 ms lets the tab host compose and HandleDeepLink deliver the link, which
        // leaves Library current and openScreen cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainRoute.LibraryRoute.route, tabs.currentDestination?.route)
        assertNull(app.currentState.openScreen)
    }
}
