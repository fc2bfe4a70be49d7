// Stand-in for Firebase Installations' client: no installations server answers here, so the
// installation's id and its auth token are made on the device and kept in the app's shared preferences.
package com.google.firebase.installations

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class FirebaseInstallations internal constructor(app: FirebaseApp) : FirebaseInstallationsApi {

    private val preferences = app.applicationContext.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArraySet<FidListener>()

    /** The installation's id, made and stored on first use. */
    @Synchronized
    override fun getId(): Task<String> = Tasks.forResult(id())

    /** The stored token while it has not expired; a new one when forced, expired or none is stored. */
    @Synchronized
    override fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> {
        id()
        val now = System.currentTimeMillis() / 1000
        if (forceRefresh || preferences.getString(TOKEN, null) == null || preferences.getLong(EXPIRES, 0) <= now) {
            preferences.edit().putString(TOKEN, UUID.randomUUID().toString()).putLong(CREATED, now)
                .putLong(EXPIRES, now + TimeUnit.DAYS.toSeconds(7)).apply()
        }
        return Tasks.forResult(InstallationTokenResult.builder().setToken(preferences.getString(TOKEN, null)!!)
            .setTokenCreationTimestamp(preferences.getLong(CREATED, now))
            .setTokenExpirationTimestamp(preferences.getLong(EXPIRES, now)).build())
    }

    /** Forgets the id and its token; the next call makes new ones. */
    @Synchronized
    override fun delete(): Task<Void> {
        preferences.edit().clear().apply()
        return Tasks.forResult(null)
    }

    /** Nothing is cached beside the stored id. */
    override fun clearFidCache() = Unit

    override fun registerFidListener(listener: FidListener): FidListenerHandle {
        listeners.add(listener)
        return FidListenerHandle { listeners.remove(listener) }
    }

    private fun id(): String = preferences.getString(ID, null) ?: UUID.randomUUID().toString().also { id ->
        preferences.edit().putString(ID, id).apply()
        listeners.forEach { it.onFidChanged(id) }
    }

    companion object {
        private const val ID = "id"
        private const val TOKEN = "token"
        private const val CREATED = "created"
        private const val EXPIRES = "expires"

        @JvmStatic
        fun getInstance(): FirebaseInstallations =
            FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations
    }
}

/** Gives the other Firebase libraries (messaging, Crashlytics, sessions) the installation from the registry. */
class FirebaseInstallationsRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstallationsApi::class.java)
            .add(Dependency.required(FirebaseApp::class.java))
            .factory { FirebaseInstallations(it.get(FirebaseApp::class.java)) }
            .build()
    )
}
