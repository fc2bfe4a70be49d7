/*
 * Gathers deep links from three sources (AppsFlyer, push notifications and a Google Analytics
 * service) into one pending DeepLink that a consumer can observe. At construction, the init block
 * subscribes to each source in the external scope. Each subscription turns the incoming string
 * into a Uri and passes it to setPendingDeepLink with a source tag. That method tracks every link
 * it receives, keeps only the app's own scheme and host, parses the route, and stores it only when
 * no other link is pending. Invite and book-detail routes also trigger a referrer update or a
 * click event, and failures are recorded to Crashlytics rather than thrown.
 */
package io.book.marketplace.manager.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.facebook.applinks.AppLinkData
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.myprofile.SetReferrerIdUseCase
import io.book.marketplace.data.feature.analytics.services.GoogleAnalyticsDeepLinkService
import customerio.CustomerIORepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.deeplink.DeepLink.DeepLinkRoute
import core.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * application and googleAnalyticsDeepLinkService are plain constructor parameters, used only while
 * the init block runs.
 */
class DeepLinksManager(
    application: Application,
    private val externalScope: CoroutineScope,
    private val logger: Logger,
    private val deepLinkParser: DeepLinkParser,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val customerIORepository: CustomerIORepository,
    googleAnalyticsDeepLinkService: GoogleAnalyticsDeepLinkService,
    private val setReferrerIdUseCase: SetReferrerIdUseCase,
    private val deepLinkTracking: DeepLinkTracking,
    private val analyticsManager: AnalyticsManager
) {

    /* Requests deferred app link data from the Facebook SDK */
    private fun registerDeferredDeeplinkListener(application: Application) {
        AppLinkData.fetchDeferredAppLinkData(application.applicationContext) {}
    }

    /**
     * Holds at most one parsed link. It is declared before the init block, so it exists before any
     * collector can call setPendingDeepLink.
     */
    val pendingDeepLinkState: MutableStateFlow<DeepLink?> = MutableStateFlow(null)

    fun setPendingDeepLink(uri: Uri, source: String, campaignId: String?, mediaSource: String?) {
        try {
            // Tracking runs first, so links later rejected by the scheme, host, pending or parser
            // checks are still reported.
            deepLinkTracking.trackDeepLinkReceived(uri.toString(), source, campaignId, mediaSource)
            logger.log("DeepLinksManager. setPendingDeepLink. Source: $source. VALUE: $uri")

            /* Only handle the app's own deep links */
            if(uri.scheme != "bookshelf") return
            if(uri.host != "bookshelf.example") return

            /* Check if any deeplink is still awaiting processing */
            if(pendingDeepLinkState.value != null) return

            /* Parse supported routes from URI */
            val deepLink = deepLinkParser.parse(uri) ?: return

            /* Store the parsed deep link as pending */
            pendingDeepLinkState.update { deepLink }

            /* Set referring user */
            if(deepLink.route is DeepLinkRoute.InviteFriendsReward) {
                // The referrer update runs in a coroutine on externalScope, so this method returns
                // without waiting for it.
                externalScope.launch {
                    setReferrerIdUseCase.execute(deepLink.route.referrerId)
                }
            }

            /* Send analytics */
            if(deepLink.route is DeepLinkRoute.BookDetails) {
                // A book-details link without a clusterId is still stored as pending but logs no
                // click.
                deepLink.route.clusterId?.let {
                    analyticsManager.logEntertainmentBookClick(deepLink.route.bookId, it)
                }
            }
        } catch (e: Exception) {
            // Errors are swallowed after recording, so a failure after the update above leaves the
            // link stored as pending.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    init {
        registerDeferredDeeplinkListener(application)

        /* Listen to all incoming sources of deep links */
        appsFlyerRepository
            .observeDeepLinks()
            .map { deepLink ->
                try {
                    val value = deepLink.deepLinkValue
                    val campaignId = deepLink.campaignId
                    val mediaSource = deepLink.mediaSource
                    val parsedUri = Uri.parse(value)
                    // Only this source forwards campaign and media source; the other two pass null
                    // for both.
                    setPendingDeepLink(parsedUri, "af", campaignId, mediaSource)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            .launchIn(scope = externalScope)

        // Null emissions are dropped before mapping, so only actual push links reach the parser.
        customerIORepository
            .observeDeepLinks()
            .filterNotNull()
            .map { deepLink ->
                val value = deepLink.deepLink
                try {
                    val parsedUri = Uri.parse(value)
                    setPendingDeepLink(uri = parsedUri, source = "push", campaignId = null, null)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            .launchIn(scope = externalScope)

        googleAnalyticsDeepLinkService
            .deepLink
            .map { deepLink ->
                try {
                    val uri = Uri.parse(deepLink)
                    setPendingDeepLink(uri, "google", null, null)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            .launchIn(scope = externalScope)
    }

    /**
     * Static helper for callers holding an Intent; it returns the Facebook app-link target and
     * does not set a pending link itself.
     */
    companion object {
        /** Extracts the app link [Uri] from an incoming [Intent].

         * @param intent the [Intent] object that launched your Activity.
         * @return a [Uri] representing an app link that was clicked, if one is available,
         *           or `null` if an app link was not found.
         */
        @JvmStatic
        fun extractAppLinkUri(intent: Intent): Uri? = AppLinkData.createFromAlApplinkData(intent)?.targetUri
    }
}
