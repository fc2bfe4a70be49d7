package tracking

import appconfig.ApiKeysProvider

/**
 * The build's ApiKeysProvider (AppsFlyer, Customer.io). Each value can be overridden by a system
 * property of the same name.
 */
class ApplicationTracker : ApiKeysProvider {
    override val appsFlyerDevKey: String
        get() = System.getProperty("appsflyer.dev.key") ?: "local-appsflyer-key"
    override val cdp: String
        get() = System.getProperty("customerio.cdp.key") ?: "local-cdp-key"
    override val region: String
        get() = System.getProperty("customerio.region") ?: "US"
}
