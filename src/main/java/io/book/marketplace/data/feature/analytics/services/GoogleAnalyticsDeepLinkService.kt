/*
 * Turns writes of a deferred deep link preference into a cold Flow of strings. Each collector
 * registers its own change listener on the private preferences file and unregisters it when
 * collection ends. Only changes to the "deeplink" key with a non-null value are emitted. A value
 * already stored when collection starts is not emitted.
 */
package io.book.marketplace.data.feature.analytics.services

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import core.Logger

/**
 * Emits the deferred deep link stored under [key] whenever that preference changes.
 */
class GoogleAnalyticsDeepLinkService(context: Context, private val logger: Logger) {
    private val preferences = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
    private val key = "deeplink"
    val deepLink: Flow<String> =
        callbackFlow {
            logger.log("GoogleAnalyticsDeepLinkService", "Start observing. Keys: ${preferences.all.keys}")
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, changedKey ->
                    if (changedKey == key) {
                        val value = sharedPreferences.getString(key, null)
                        if (value != null) {
                            logger.log("GoogleAnalyticsDeepLinkService", "Call on change: $value")
                            // The listener cannot suspend, so trySend is used. It drops the value
                            // instead of waiting if the channel buffer is full.
                            trySend(value)
                        }
                    }
                }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Keeps the flow open until the collector cancels, then removes the listener.
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
}
