/*
 * Sends each marketing event to the marketing-event backend function without blocking the caller.
 * The call is launched in the external scope with the event name, its parameters, the current time
 * in whole seconds and the device's Android API level as a string.
 */
package io.book.marketplace.data.feature.analytics

import android.os.Build
import com.google.firebase.Timestamp
import deviceinfo.DeviceInfo
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.analytics.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class MarketingAnalyticRepositoryImpl(
    private val externalScope: CoroutineScope,
    private val functions: Functions,
    private val deviceInfo: DeviceInfo,
) : EventTracker {

    override fun trackEvent(name: String, params: Map<String, Any>) {
        // An empty parameter map is sent as null.
        val parameters = params.takeUnless { it.isEmpty() }
        externalScope.launch {
            val data = hashMapOf(
                "name" to name,
                "parameters" to parameters,
                "timestamp" to Timestamp(Date()).seconds,
                "os" to Build.VERSION.SDK_INT.toString(),
            )
            functions.callUnit("marketing-event", data)
        }
    }
}
