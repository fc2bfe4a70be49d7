/*
 * Wires the AppsFlyer SDK into the app and turns its callbacks into flows. initialize sets the dev
 * key, the conversion listener, the invite OneLink id and this object as deep-link listener, then
 * starts the SDK. Conversion data and deep-link results each land in a MutableStateFlow, so only
 * the latest of each is kept, and observeAttribution and observeDeepLinks filter and map those for
 * collectors. The oneLinkId field is used both by the SDK's invite setting and by buildLink. Share
 * and invite links are put together locally from the configured host, that id and query
 * parameters, on the io dispatcher.
 */
package io.book.marketplace.data.feature.appsflyer

import android.app.Application
import android.net.Uri
import appconfig.ApiKeysProvider
import appconfig.DataConfigProvider
import appconfig.ShareLinkConfigProvider
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import core.Logger
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.appsflyer.model.AppsFlyerConversion
import io.book.marketplace.domain.feature.appsflyer.model.AppsFlyerDeepLink
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * AppsFlyer: attribution, unified deep links and share/invite links. Links are built here as plain
 * https links on the configured host, with the ids in query parameters.
 */
class AppsFlyerRepositoryImpl(
    private val application: Application,
    private val apiKeysProvider: ApiKeysProvider,
    private val dataConfigProvider: DataConfigProvider,
    private val shareLinkConfigProvider: ShareLinkConfigProvider,
    private val dispatchers: CoroutineDispatchers,
    val logger: Logger,
) : AppsFlyerRepository, DeepLinkListener {

    /** The last deep link result; null until the SDK reports one. */
    val deepLinkState = MutableStateFlow<DeepLinkResult?>(null)

    /**
     * Holds only the latest conversion payload; it stays null until onConversionDataSuccess runs,
     * and failure callbacks never clear it.
     */
    private val conversionState = MutableStateFlow<AppsFlyerConversion?>(null)

    /**
     * Starts from the config value; after setOneLinkId replaces it, buildLink puts the new id in
     * the path.
     */
    private var oneLinkId: String = shareLinkConfigProvider.oneLinkId

    private val appsFlyer: AppsFlyerLib
        get() = AppsFlyerLib.getInstance()

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            logger.log(TAG, "onConversionDataSuccess: $data")
            // A null map becomes an empty one, so collectors always get a conversion object; each
            // success replaces the previous one.
            conversionState.update { AppsFlyerConversion(data.orEmpty()) }
        }

        // Failure callbacks and app-open attribution are only logged and leave conversionState
        // unchanged.
        override fun onConversionDataFail(error: String?) {
            logger.log(TAG, "onConversionDataFail: $error", Logger.Level.WARNING)
        }

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
            logger.log(TAG, "onAppOpenAttribution: $data")
        }

        override fun onAttributionFailure(error: String?) {
            logger.log(TAG, "onAttributionFailure: $error", Logger.Level.WARNING)
        }
    }

    /**
     * The order counts: the key, listener, invite OneLink and deep-link subscription are all in
     * place before start is called.
     */
    override fun initialize() {
        appsFlyer.init(apiKeysProvider.appsFlyerDevKey, conversionListener, application)
        appsFlyer.setAppInviteOneLink(oneLinkId)
        appsFlyer.subscribeForDeepLink(this)
        appsFlyer.start(application)
    }

    /**
     * Every result, failed ones included, is logged and then replaces the previous deep-link
     * state.
     */
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        logger.log(TAG, "subscribeToDeepLink: ${deepLinkResult.status}, ${deepLinkResult.deepLink}")
        deepLinkState.update { deepLinkResult }
    }

    override fun setCustomerUserId(customerUserId: UserId) {
        appsFlyer.setCustomerUserId(customerUserId.value)
    }

    /**
     * Keeps the field and the SDK's invite OneLink in step, so later links and SDK invites use the
     * same id.
     */
    override fun setOneLinkId(oneLinkId: String) {
        this.oneLinkId = oneLinkId
        appsFlyer.setAppInviteOneLink(oneLinkId)
    }

    override fun setPushToken(token: String) {
        appsFlyer.updateServerUninstallToken(application, token)
    }

    /**
     * Logs af_login with the user id as its parameter, on the io dispatcher rather than the
     * caller's thread.
     */
    override suspend fun sendEvent(userId: UserId) = withContext(dispatchers.io) {
        appsFlyer.logEvent(application, "af_login", mapOf("af_customer_user_id" to userId.value))
    }

    /**
     * The StateFlow replays its current value, so a late collector still gets the last conversion;
     * the initial null is dropped.
     */
    override fun observeAttribution(): Flow<AppsFlyerConversion> = conversionState.filterNotNull()

    /** Only found links with a value; each result becomes one deep link with a fresh id. */
    override fun observeDeepLinks(): Flow<AppsFlyerDeepLink> = deepLinkState.mapNotNull { result ->
        val deepLink = result?.takeIf { it.status == DeepLinkResult.Status.FOUND }?.deepLink
        // Any status other than FOUND, or a FOUND result whose deepLinkValue is null, emits
        // nothing.
        val value = deepLink?.deepLinkValue ?: return@mapNotNull null
        // The UUID is made inside mapNotNull, so each collector gets its own id for the same
        // result.
        AppsFlyerDeepLink(
            id = UUID.randomUUID(),
            deepLinkValue = value,
            campaignId = deepLink.campaignId,
            mediaSource = deepLink.mediaSource,
        )
    }

    override suspend fun generateShareBookLink(
        userId: UserId,
        title: String,
        description: String?,
        coverUrl: String,
        deepLink: String?
    ): String = withContext(dispatchers.io) {
        // Example: title Dune, no description, cover c.jpg and deep link b1 give
        // host/oneLinkId?pid=af_app_invites&c=share_book&af_referrer_customer_id=<user
        // id>&deep_link_value=b1&af_og_title=Dune&af_og_image=c.jpg.
        buildLink(userId, CHANNEL_SHARE_BOOK, deepLink) {
            appendQueryParameter("af_og_title", title)
            description?.let { appendQueryParameter("af_og_description", it) }
            appendQueryParameter("af_og_image", coverUrl)
        }
    }

    override suspend fun generateInviteFriendLink(userId: UserId, param: String): String? =
        withContext(dispatchers.io) {
            // Errors from parsing or building are logged and become null here, while
            // generateShareBookLink passes its exceptions to the caller.
            runCatching { buildLink(userId, CHANNEL_INVITE, param) {} }
                .onFailure { logger.logError("generateInviteFriendLink", it) }
                .getOrNull()
        }

    /**
     * Parameter order is fixed: the OneLink id as the added path segment, then pid, c and the
     * referrer id, the optional deep_link_value, and last whatever extra appends.
     */
    private fun buildLink(userId: UserId, channel: String, deepLink: String?, extra: Uri.Builder.() -> Unit): String =
        Uri.parse(shareLinkConfigProvider.host).buildUpon()
            .appendPath(oneLinkId)
            .appendQueryParameter("pid", "af_app_invites")
            .appendQueryParameter("c", channel)
            .appendQueryParameter("af_referrer_customer_id", userId.value)
            .apply { deepLink?.let { appendQueryParameter("deep_link_value", it) } }
            .apply(extra)
            .build()
            .toString()

    companion object {
        private const val TAG = "AppsFlyerManager"
        private const val CHANNEL_SHARE_BOOK = "share_book"
        private const val CHANNEL_INVITE = "invite_friend"
    }
}
