/*
 * Wraps Firebase Remote Config: load sets the fetch interval, installs defaults, then fetches and
 * activates remote values; refresh reports every "split_" key and its long value to the
 * "user-setAbConfig" backend function; getExpiryMillis reads the minimum supported build number.
 * Call load first so that defaults and fetched values are active. Failures come back as a failed
 * Result from runCatching on the IO dispatcher.
 */
package io.book.marketplace.data.feature.config

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger

import io.book.marketplace.data.feature.debug.DebugRepositoryImpl
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.firestore.UnitConverter
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.feature.config.ConfigRepository
import io.book.marketplace.domain.feature.config.model.SplitKey

import kotlinx.coroutines.tasks.await

import org.json.JSONObject

class ConfigRepositoryImpl(
    private val logger: Logger,
    private val functions: Functions,
    private val debugRepository: DebugRepositoryImpl,
    private val dispatchers: CoroutineDispatchers,
) : ConfigRepository {

    private val remoteConfig = Firebase.remoteConfig

    override suspend fun load(): Result<Unit> = runCatching(dispatchers.io) {
        logger.log(TAG, "init")
        // A zero interval in debug mode makes every load fetch from the server. Otherwise, values
        // cached within the last 3600 seconds are reused.
        val fetchIntervalSeconds = if (debugRepository.isDebugRemoteConfig()) 0L else 3600L
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = fetchIntervalSeconds
        }
        remoteConfig.setConfigSettingsAsync(configSettings).await()

        // Defaults are installed before fetchAndActivate so that reads still resolve if the fetch
        // fails.
        val defaultMap = createDefaultMap()
        remoteConfig.setDefaultsAsync(defaultMap).await()
        remoteConfig.fetchAndActivate().await()

        logger.log(TAG, "activated")
    }

    override suspend fun refresh(): Result<Unit> {
        return runCatching(dispatchers.io) {
            // Each key becomes a JSON object such as {"test_id":"split_x","group_id":2}. If no
            // keys match, an empty list is sent.
            val abConfig = remoteConfig.getKeysByPrefix("split_")
                .map {
                    JSONObject(
                        mapOf(
                            "test_id" to it,
                            "group_id" to remoteConfig.getLong(it),
                        )
                    )
                }
            functions.call(
                name = "user-setAbConfig",
                data = mapOf("config" to abConfig),
                converter = UnitConverter,
            ).getOrThrow()
        }
    }

    override fun getExpiryMillis(): Long = remoteConfig.getLong("minimum_supported_build_number")

    private fun createDefaultMap() = buildMap<String, Any> {
        put("minimum_supported_build_number", 1)
        // If two entries share an internalKey, the later entry's default overwrites the earlier
        // one.
        putAll(SplitKey.entries.associate { it.internalKey to it.defaultValue })
    }

    private companion object {
        const val TAG = "ConfigRepository"
    }
}
