package tracking

import appconfig.DataConfigProvider

/**
 * The build's DataConfigProvider. Each value can be overridden by a system property of the same
 * name, so no key points at a fixed outside service.
 */
class LifecycleTracker : DataConfigProvider {
    override fun sdkKey(): String = System.getProperty("applovin.sdk.key") ?: "local-applovin-key"
}
