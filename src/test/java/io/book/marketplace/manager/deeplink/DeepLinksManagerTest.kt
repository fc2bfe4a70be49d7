/*
 * Drives DeepLinksManager with links emitted on an AppsFlyer flow, then checks what becomes
 * pending and what gets tracked. manager() wires real analytics classes over an AnalyticService
 * that only records events, and gives the other repositories reflection proxies. The manager
 * handles links asynchronously. Each test therefore emits, polls with waitFor until the expected
 * state or event shows up, and then asserts.
 */
package io.book.marketplace.manager.deeplink

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import customerio.CustomerIORepository
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.analytics.services.GoogleAnalyticsDeepLinkService
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.appsflyer.model.AppsFlyerDeepLink
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.SetReferrerIdUseCase
import io.book.marketplace.manager.AnalyticsManager
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinksManagerTest {

    private val backend = Backend()
    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * Replay 1 keeps the emitted link for the manager's collector even if it subscribes after
     * tryEmit; with no replay, a value emitted before subscription would be dropped.
     */
    private val appsFlyerLinks = MutableSharedFlow<AppsFlyerDeepLink>(replay = 1)
    /**
     * A copy-on-write list, because trackEvent may add entries from another thread while the test
     * thread reads the list in waitFor and in the assertions.
     */
    private val events = CopyOnWriteArrayList<Pair<String, Map<String, Any>>>()

    /**
     * Builds a java.lang.reflect.Proxy for interface T. Each method returns the answer keyed by
     * its name, and every other method returns null; a method with a primitive return type then
     * throws NullPointerException, as Proxy requires.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    private fun manager(): DeepLinksManager {
        val analyticService = object : AnalyticService {
            override suspend fun init() = Unit
            override suspend fun setUserId(userId: UserId) = Unit
            override fun trackEvent(name: String, params: Map<String, Any>) { events.add(name to params) }
        }
        val analytics = AnalyticsManager(backend.scope, TrackEventUseCase(backend.dispatchers, analyticService,
            MarketingAnalyticRepositoryImpl(backend.scope, backend.functions(), DeviceInfo()), backend.logger))
        // One proxy serves both use cases below, so every profile call from either returns null.
        val profiles = unused<MyProfileRepository>()
        return DeepLinksManager(
            application, backend.scope, backend.logger, DeepLinkParser(backend.logger),
            unused<AppsFlyerRepository>("observeDeepLinks" to appsFlyerLinks),
            unused<CustomerIORepository>("observeDeepLinks" to MutableStateFlow(null)),
            GoogleAnalyticsDeepLinkService(application, backend.logger),
            SetReferrerIdUseCase(backend.dispatchers, ObserveProfileIdUseCase(backend.dispatchers, profiles), profiles),
            DeepLinkTracking(analytics), analytics,
        )
    }

    private fun waitFor(until: () -> Boolean) {
        // Polls up to 300 times, 10 ms apart, for about 3 seconds. It returns quietly on timeout
        // and leaves the assertions that follow to fail.
        repeat(300) { if (until()) return; Thread.sleep(10) }
    }

    @Test
    fun appEngageBookLinkBecomesThePendingLinkAndLogsItsCluster() {
        val manager = manager()
        // The clusterId continuation is expected both in the pending BookDetails route and as
        // entertainment_id of click_entertainment_book; links from this flow are tracked with
        // source af.
        appsFlyerLinks.tryEmit(AppsFlyerDeepLink(UUID.randomUUID(),
            "bookshelf://bookshelf.example/books/42/book_details?clusterId=continuation", null, null))

        waitFor { manager.pendingDeepLinkState.value != null && events.any { it.first == "click_entertainment_book" } }
        assertEquals(DeepLink.DeepLinkRoute.BookDetails(BookId("42"), "continuation"), manager.pendingDeepLinkState.value!!.route)
        assertEquals("continuation", events.first { it.first == "click_entertainment_book" }.second["entertainment_id"])
        assertEquals("af", events.first { it.first == "deep_link_received" }.second["source"])
    }

    @Test
    fun foreignLinkIsTrackedButNotKept() {
        val manager = manager()
        // Campaign c1 is expected as campaign_id of deep_link_received, while this https link is
        // expected to leave nothing pending.
        appsFlyerLinks.tryEmit(AppsFlyerDeepLink(UUID.randomUUID(), "https://elsewhere.example/books/42", "c1", "m1"))

        waitFor { events.any { it.first == "deep_link_received" } }
        assertEquals("c1", events.first { it.first == "deep_link_received" }.second["campaign_id"])
        // Checked once the event has been seen, so this covers the pending state at that moment.
        assertNull(manager.pendingDeepLinkState.value)
    }
}
