/*
 * Sends app analytics to Firebase Analytics: init stores the saved first-init time as a user
 * property, setUserId forwards the id, and trackEvent turns a parameter map into a Bundle and logs
 * it. Every event carries source_user_id, taken from the current auth state, unless the params
 * give their own.
 */
package io.book.marketplace.data.feature.analytics.services

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService

class FirebaseAnalyticService(
    private val authDataStore: AuthDataStore,
    private val systemRepository: SystemPreferencesStore
) : AnalyticService {
    /**
     * Looked up on first use: the graph builds this service while AppDelegate is injected, before
     * AppDelegate initialises FirebaseApp.
     */
    private val firebaseAnalytics by lazy { Firebase.analytics }

    override suspend fun init() {
        // Divides milliseconds into whole seconds, e.g. 1700000000123 becomes "1700000000".
        // Nothing is set when no timestamp was stored.
        systemRepository.readFirstInitTimestamp()?.let { timestamp -> firebaseAnalytics.setUserProperty("client_first_init_ts", (timestamp / 1000).toString()) }
    }

    override suspend fun setUserId(userId: UserId) {
        firebaseAnalytics.setUserId(userId.value)
    }

    override fun trackEvent(name: String, params: Map<String, Any>) {
        // Gives e.g. "a_42". It is null when no user is signed in, and source_user_id is then
        // stored as a null string.
        val userId = authDataStore.currentUserId.value?.value?.let { "a_$it" }
        // Event params may override the source user id
        val paramsWithUserId = buildMap<String, Any?> {
            put("source_user_id", userId)
            // putAll runs after put, so a caller's own "source_user_id" replaces the derived one.
            putAll(params)
        }
        val bundle = Bundle().apply {
            for ((key, value) in paramsWithUserId) {
                // Known primitive types keep their Bundle type; any other value is stored as its
                // toString text.
                when (value) {
                    is Int -> putInt(key, value)
                    is Double -> putDouble(key, value)
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    null -> putString(key, null)
                    else -> putString(key, value.toString())
                }
            }
        }
        firebaseAnalytics.logEvent(name, bundle)
    }
}
