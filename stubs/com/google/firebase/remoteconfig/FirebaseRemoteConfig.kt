// Stand-in for Firebase Remote Config's client: answers the defaults the app sets, overridden once
// activated by the values of the catalogue's "config" section (config/app in the in-process store).
package com.google.firebase.remoteconfig

import backend.DocumentStore
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var defaults: Map<String, Any> = emptyMap()

    @Volatile
    private var activated: Map<String, Any?> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = HashMap(defaults)
        return Tasks.forResult(null)
    }

    /**
     * Fetches the backend's values and activates them; true, as the fetched values are new to this
     * instance. Fails as a fetch does when the server does not answer: here, when the store holds
     * no config document.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val config = DocumentStore.get("config/app")
            ?: return Tasks.forException(FirebaseRemoteConfigException("The config server did not answer."))
        activated = (config["remote"] as? Map<*, *>).orEmpty()
            .entries.associate { (key, value) -> key.toString() to value }
        return Tasks.forResult(true)
    }

    fun getKeysByPrefix(prefix: String): Set<String> =
        (defaults.keys + activated.keys).filter { it.startsWith(prefix) }.toSortedSet()

    /** The activated value, else the default, as a number; 0 when neither is set or it is not a number. */
    fun getLong(key: String): Long = when (val value = if (activated.containsKey(key)) activated[key] else defaults[key]) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: value.trim().toDoubleOrNull()?.toLong() ?: 0L
        else -> 0L
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)

class FirebaseRemoteConfigSettings internal constructor(private val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
