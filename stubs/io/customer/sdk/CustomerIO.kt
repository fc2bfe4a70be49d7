// Stand-in for Customer.io's data pipelines SDK (not served): no Customer.io server here. The
// built instance keeps the identified profile and device token locally; nothing is sent.
package io.customer.sdk

import android.app.Application

interface CustomerIOModule {
    val moduleName: String

    fun initialize()
}

class CustomerIO private constructor(val cdpApiKey: String, val siteId: String?) {
    var identifiedId: String? = null
        private set
    var traits: Map<String, Any> = emptyMap()
        private set
    var registeredDeviceToken: String? = null
        private set

    fun identify(userId: String, traits: Map<String, Any>) {
        identifiedId = userId
        this.traits = traits
    }

    fun registerDeviceToken(deviceToken: String) {
        registeredDeviceToken = deviceToken
    }

    companion object {
        @Volatile
        private var instance: CustomerIO? = null

        @JvmStatic
        fun instance(): CustomerIO = instance
            ?: throw IllegalStateException("CustomerIO is not initialized. CustomerIOBuilder::build() must be called before obtaining SDK instance.")

        internal fun create(cdpApiKey: String, siteId: String?): CustomerIO = synchronized(this) {
            instance ?: CustomerIO(cdpApiKey, siteId).also { instance = it }
        }
    }
}

class CustomerIOBuilder(private val application: Application, private val cdpApiKey: String) {
    private var siteId: String? = null
    private val modules = mutableListOf<CustomerIOModule>()

    fun migrationSiteId(siteId: String?): CustomerIOBuilder = apply { this.siteId = siteId }

    fun addCustomerIOModule(module: CustomerIOModule): CustomerIOBuilder = apply { modules += module }

    /** Only one instance exists; a second build returns the first. */
    fun build(): CustomerIO = CustomerIO.create(cdpApiKey, siteId).also { modules.forEach(CustomerIOModule::initialize) }
}
