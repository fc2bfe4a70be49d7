/*
 * Checks link building and deep-link delivery in AppsFlyerRepositoryImpl under Robolectric. Each
 * test builds the repository from the Robolectric application, new tracker objects and a Logger
 * that does nothing. All three dispatchers are Dispatchers.Unconfined, so work starts in the
 * runBlocking thread. Generated links are parsed with android.net.Uri and checked by host and
 * query parameters. The share link's host comes from the share.link.host system property, which
 * tearDown clears after each test. The last test initializes the repository, pushes a link into
 * the AppsFlyerLib singleton with deliverDeepLink, and reads it back from observeDeepLinks.
 */
package io.book.marketplace.data.feature.appsflyer

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import core.Logger
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.manager.deeplink.DeepLink
import io.book.marketplace.manager.deeplink.toUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import tracking.ApplicationTracker
import tracking.ForegroundTracker
import tracking.LifecycleTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppsFlyerRepositoryImplTest {

    /**
     * Every method has an empty body, so logging cannot affect any assertion.
     */
    private val logger = object : Logger {
        override fun log(tag: String, message: String, level: Logger.Level, showToast: Boolean, addToHistory: Boolean) {}
        override fun log(message: String) {}
        override fun logError(message: String, e: Throwable?) {}
        override fun logEvent(event: String, page: String?, params: Map<String, Any?>) {}
    }

    private fun repository(): AppsFlyerRepositoryImpl {
        val application = ApplicationProvider.getApplicationContext<Application>()
        return AppsFlyerRepositoryImpl(
            application, ApplicationTracker(), LifecycleTracker(), ForegroundTracker(application),
            CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined), logger
        )
    }

    @After
    fun tearDown() {
        // Runs after each test, so a host set by one test is never seen by the next.
        System.clearProperty("share.link.host")
    }

    @Test
    fun shareLinkOfABookPointsAtTheConfiguredHostWithBookAndReferrer() = runBlocking {
        System.setProperty("share.link.host", "http://127.0.0.1:8080")
        val bookLink = DeepLink.DeepLinkRoute.BookDetails(BookId("42"), null).toUriString()

        val link = Uri.parse(repository().generateShareBookLink(UserId("u-1"), "Title", "About", "http://127.0.0.1:8080/covers/42.png", bookLink))

        assertEquals("127.0.0.1", link.host)
        // getQueryParameter decodes the value, so the deep-link string carried inside the link
        // must come back equal to bookLink.
        assertEquals(bookLink, link.getQueryParameter("deep_link_value"))
        assertEquals("u-1", link.getQueryParameter("af_referrer_customer_id"))
        assertEquals("Title", link.getQueryParameter("af_og_title"))
    }

    @Test
    fun inviteLinkCarriesTheInviteRoute() = runBlocking {
        val invite = DeepLink.DeepLinkRoute.InviteFriendsReward(UserId("u-7")).toUriString()

        val link = Uri.parse(repository().generateInviteFriendLink(UserId("u-7"), invite))

        // With no property set by this test, the invite link must use bookshelf.example as its
        // host.
        assertEquals("bookshelf.example", link.host)
        assertEquals(invite, link.getQueryParameter("deep_link_value"))
    }

    @Test
    fun anOpenedLinkReachesTheDeepLinkFlow() = runBlocking {
        val repository = repository()
        // initialize is called before deliverDeepLink, and the test depends on that order for the
        // link to reach observeDeepLinks.
        repository.initialize()

        AppsFlyerLib.getInstance().deliverDeepLink("bookshelf://bookshelf.example/store", "campaign", "push")

        // Collection starts only after the delivery above. observeDeepLinks must therefore keep
        // the delivered link for a collector that arrives later.
        val deepLink = repository.observeDeepLinks().first()
        assertEquals("bookshelf://bookshelf.example/store", deepLink.deepLinkValue)
        assertEquals("campaign", deepLink.campaignId)
    }
}
