/*
 * Keeps a flag recording that notification permission was requested, and fetches the current
 * Firebase Cloud Messaging registration token. The flag is only ever set to true here.
 */
package io.book.marketplace.data.feature.notifications

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import core.Logger

class PushNotificationsRepositoryImpl(
    private val application: Application,
    private val logger: Logger
) {
    private val permissionRequestedKey = booleanPreferencesKey("are_permission_requested")

    /**
     * Reads one snapshot of the store, so before the key has ever been written it returns false.
     */
    suspend fun arePermissionRequested(): Boolean =
        application.dataStore.data.first()[permissionRequestedKey] ?: false

    suspend fun setPermissionRequested() {
        application.dataStore.edit { preferences ->
            preferences[permissionRequestedKey] = true
        }
    }

    /**
     * await suspends on the messaging Task and rethrows its failure, so the token is logged only
     * on success.
     */
    suspend fun getCurrentToken(): String = FirebaseMessaging.getInstance()
        .token
        .await().also {
            logger.log("PushNotificationsRepository. Current Token: $it")
        }
}
