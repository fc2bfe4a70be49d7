package appconfig

/**
 * The settings of this build. Each value can be overridden by a system property of the same name
 * (share links by "share.link.host"), so links never point at a fixed outside server.
 */
class LocalAppConfig : ApiKeysProvider, DataConfigProvider, ShareLinkConfigProvider {
    override val appsFlyerDevKey: String
        get() = setting("appsflyer.dev.key", "local-appsflyer-key")
    override val cdp: String
        get() = setting("customerio.cdp.key", "local-cdp-key")
    override val region: String
        get() = setting("customerio.region", "US")
    override val host: String
        get() = setting("share.link.host", "https://bookshelf.example")
    override val oneLinkId: String
        get() = setting("share.link.template", "share")

    override fun sdkKey(): String = setting("applovin.sdk.key", "local-applovin-key")

    private fun setting(name: String, default: String) = System.getProperty(name) ?: default
}
