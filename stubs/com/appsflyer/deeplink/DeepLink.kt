// Stand-in for AppsFlyer's unified deep link types (see com.appsflyer.AppsFlyerLib: no server here).
package com.appsflyer.deeplink

/**
 * Only three values are kept here, while AppsFlyer's DeepLink also holds the click's other
 * parameters.
 */
class DeepLink internal constructor(
    val deepLinkValue: String?,
    val campaignId: String?,
    val mediaSource: String?,
) {
    override fun toString(): String = "DeepLink(deepLinkValue=$deepLinkValue, campaignId=$campaignId, mediaSource=$mediaSource)"
}

class DeepLinkResult internal constructor(val status: Status, val deepLink: DeepLink?, val error: Error?) {
    enum class Status { FOUND, NOT_FOUND, ERROR }

    enum class Error { TIMEOUT, NETWORK, HTTP_STATUS_CODE, UNEXPECTED, DEVELOPER_ERROR }

    override fun toString(): String = "DeepLinkResult(status=$status, deepLink=$deepLink, error=$error)"
}

fun interface DeepLinkListener {
    fun onDeepLinking(deepLinkResult: DeepLinkResult)
}
