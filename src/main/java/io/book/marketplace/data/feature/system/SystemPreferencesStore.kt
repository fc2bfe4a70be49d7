/*
 * Keeps app-wide counters, a first-init timestamp, a share-dialog flag, the open reader book and
 * the content language in one Preferences DataStore, while the subscription flag goes to a
 * separate flags store. Reads take the first snapshot of the data flow, and each write is its own
 * edit transaction. Writers wrap their work in a runCatching helper given the io dispatcher, or in
 * kotlin.runCatching, and drop the Result, so a failed write never reaches the caller. Getters
 * hand the Result back instead.
 */
package io.book.marketplace.data.feature.system

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.BookId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SystemPreferencesStore(
    private val application: Application,

    val systemFlagsDataStore: SystemFlagsDataStore,

    val languageMapper: LanguageMapper,
    private val dispatchers: CoroutineDispatchers,
    val dataStore: DataStore<Preferences>,
    val externalScope: CoroutineScope,
) {

    val activeSessionBookIdKey = stringPreferencesKey("reader_active_session_book_id")

    val firstInitTimestampKey =
        longPreferencesKey("app_first_init_ts")

    val launchCounterKey = intPreferencesKey("app_launch_counter")
    val showCounterKey = intPreferencesKey("app_show_counter")
    val bookDetailsLaunchCounterKey = intPreferencesKey("book_details_launch_counter")

    val shareBookDialogShownKey = booleanPreferencesKey("reader_share_book_dialog_shown")

    val contentLanguageKey = stringPreferencesKey("content_language")

    /**
     * The key properties are declared above this block, so they are already initialized when the
     * migration runs. runBlocking holds the constructing thread until the action finishes, so any
     * work it does on this store is done before the constructor returns.
     */
    init {
        runBlocking {
            val action = RunSystemFlagsMigrationAction(this@SystemPreferencesStore)
            action(this)
        }
    }

    suspend fun readLaunchCounter(): Int {
        // first() reads the current snapshot once rather than observing changes, and a missing key
        // reads as 0.
        return dataStore.data.first()[launchCounterKey] ?: 0
    }

    suspend fun readShowCounter(): Int {
        return dataStore.data.first()[showCounterKey] ?: 0
    }

    suspend fun readBookDetailsLaunchCounter(): Int {
        return dataStore.data.first()[bookDetailsLaunchCounterKey] ?: 0
    }

    /**
     * Stays null until setAppFirstInitTimestampIfNeeded has stored a value.
     */
    suspend fun readFirstInitTimestamp(): Long? {
        return dataStore.data.first()[firstInitTimestampKey]
    }
    suspend fun markAppLaunched() {
        runCatching(dispatchers.io) {
            dataStore.edit { prefs ->
                val count = prefs[launchCounterKey] ?: 0
                // A missing, zero or negative count restarts at 1, and a count at Int.MAX_VALUE
                // stays there instead of wrapping. For example, 5 becomes 6, and -3 becomes 1.
                val nextCount = when {
                    count <= 0 -> 1
                    count == Int.MAX_VALUE -> Int.MAX_VALUE
                    else -> count + 1
                }

                prefs[launchCounterKey] = nextCount
            }
        }
    }

    suspend fun incrementAppShowCounter() {
        runCatching(dispatchers.io) {
            // A missing key counts as 0, so the first call stores 1.
            dataStore.edit { prefs ->
                prefs[showCounterKey] = (prefs[showCounterKey] ?: 0) + 1
            }

            // Makes the block yield Unit rather than the Preferences that edit returns.
            Unit
        }
    }

    suspend fun getAppShowCounter(): Result<Int> = runCatching(dispatchers.io) {
        readShowCounter()
    }

    suspend fun incrementBookDetailsLaunchCounter() {
        runCatching(dispatchers.io) {
            dataStore.edit { prefs ->
                prefs[bookDetailsLaunchCounterKey] = (prefs[bookDetailsLaunchCounterKey] ?: 0) + 1
            }

            Unit
        }
    }

    suspend fun getBookDetailsLaunchCounter(): Result<Int> = runCatching(dispatchers.io) {
        readBookDetailsLaunchCounter()
    }

    /** Start of a session: the first init time once, and one more launch. */
    suspend fun initializeSessionFlags() {
        // The timestamp is set before the launch is counted, and each step fails on its own
        // without stopping the other.
        setAppFirstInitTimestampIfNeeded()
        markAppLaunched()
    }

    /** The counters of one session; the launch counter runs over all sessions. */
    suspend fun resetAppCounters() {
        runCatching(dispatchers.io) {
            dataStore.edit { prefs ->
                prefs[showCounterKey] = 0
                prefs[bookDetailsLaunchCounterKey] = 0
            }
            Unit
        }
    }

    /**
     * True only when markAppLaunched has run exactly once since install; before any launch is
     * marked the counter reads 0 and this is false.
     */
    suspend fun isFirstLaunch(): Result<Boolean> = kotlin.runCatching {
        // Uses kotlin.runCatching rather than the io helper, so it runs on the caller's
        // dispatcher, and a read error becomes a failed Result.
        readLaunchCounter() == 1
    }

    suspend fun markFirstShareBookDialogShown() {
        runCatching(dispatchers.io) {
            dataStore.edit { prefs ->
                prefs[shareBookDialogShownKey] = true
            }
            Unit
        }
    }

    suspend fun setAppFirstInitTimestampIfNeeded() {
        kotlin.runCatching {
            // The read and the edit are separate steps, and once a timestamp exists later calls
            // leave it unchanged.
            if (readFirstInitTimestamp() == null) {
                dataStore.edit { prefs ->
                    prefs[firstInitTimestampKey] = System.currentTimeMillis()
                }
            }
            Unit
        }
    }

    suspend fun setActiveSessionBookId(bookId: BookId?) {
        kotlin.runCatching {
            // A null id, an empty id or a whitespace-only id removes the key, and other ids are
            // stored trimmed, so " b1 " is stored as "b1".
            dataStore.edit { prefs ->
                val normalized = bookId
                    ?.value
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }

                if (normalized == null) {
                    prefs.remove(activeSessionBookIdKey)
                } else {
                    prefs[activeSessionBookIdKey] = normalized
                }
            }
        }
    }

    /** A start from the launcher does not reopen the reader of the last session. */
    suspend fun resetReaderState() = setActiveSessionBookId(null)

    /** The book of the reader session that was open, null when none. */
    suspend fun getActiveSessionBookId(): Result<BookId?> = runCatching(dispatchers.io) {
        GetReaderActiveSessionBookBlock(this)()
    }

    suspend fun markSubscriptionShown() {
        kotlin.runCatching {
            // This flag is written to systemFlagsDataStore, not to dataStore.
            systemFlagsDataStore.putFlag("subscription_shown")
        }
    }

    suspend fun fetchContentLanguage() =
        withContext(dispatchers.io) {
            kotlin.runCatching {
                // Is null when no language has been stored, and that null is passed to mapNullable
                // as it is. Any error is returned as a failed Result from the io dispatcher.
                val languageValue = dataStore.data.first()[contentLanguageKey]

                languageMapper.mapNullable(languageValue)
            }
        }
}
