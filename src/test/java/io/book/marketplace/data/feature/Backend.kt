/*
 * Builds the shared wiring for data-layer tests. It holds one application, an IO scope under a
 * SupervisorJob, dispatchers and a logger that drops everything. It creates new preference stores
 * and a Functions client on demand. Helpers sign in anonymously, run suspend code while the main
 * looper is pumped, and read a wallet balance from DocumentStore.
 */
package io.book.marketplace.data.feature

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import appinfo.AppInfo
import backend.DocumentStore
import com.google.firebase.auth.FirebaseAuth
import core.Logger
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.feature.localization.CurrentLanguageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The pieces AppComponent builds for the data layer, over the stand-ins, with a fresh store. */
class Backend {
    val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * With a SupervisorJob, one failing child leaves the others running; tests cancel the whole
     * scope when done.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * None of the three dispatchers is the main thread.
     */
    val dispatchers = CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO)
    val logger = object : Logger {
        override fun log(tag: String, message: String, level: Logger.Level, showToast: Boolean, addToHistory: Boolean) = Unit
        override fun log(message: String) = Unit
        override fun logError(message: String, e: Throwable?) = Unit
        override fun logEvent(event: String, page: String?, params: Map<String, Any?>) = Unit
    }

    /**
     * A random file name per call means each store starts empty and no two stores share a file,
     * which DataStore does not allow.
     */
    fun dataStore() = PreferenceDataStoreFactory.create(scope = scope) {
        application.preferencesDataStoreFile("test_${UUID.randomUUID()}")
    }

    fun functions(): Functions {
        // Each call builds its own preference stores, so the language and flags start from
        // defaults every time.
        val system = SystemPreferencesStore(application, SystemFlagsDataStore(dataStore()), LanguageMapper(),
            dispatchers, dataStore(), scope)
        return Functions(dispatchers, { logger }, AppInfo(), DeviceInfo(), CurrentLanguageProvider(system), LanguageMapper())
    }

    /** Resets the store and signs in anonymously, as the app's autoSignIn does; returns the uid. */
    suspend fun signIn(): String {
        // Signing out and clearing the store first means the uid returned belongs to a new
        // anonymous session over an empty store.
        FirebaseAuth.getInstance().signOut()
        DocumentStore.reset()
        FirebaseAuth.getInstance().signInAnonymously().await()
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    /**
     * Runs block off the main thread while the main looper keeps turning, as on a device: the
     * Tasks client delivers continuations on the main thread.
     */
    fun run(block: suspend () -> Unit) {
        // The block runs on the IO scope while this thread idles the main looper every 5 ms until
        // the block finishes.
        val job = scope.async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // await rethrows any exception from the block here, so a failed assertion inside fails the
        // test.
        runBlocking { job.await() }
    }

    /**
     * Reads users/{uid}.wallet.main as a Long; a missing document or field throws instead of
     * giving 0.
     */
    fun wallet(uid: String): Long =
        ((DocumentStore.get("users/$uid")!!["wallet"] as Map<*, *>)["main"] as Number).toLong()
}
