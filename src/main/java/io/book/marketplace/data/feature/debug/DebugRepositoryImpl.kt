/*
 * Stores a boolean debug flag in a Preferences DataStore and exposes it as a flow, and checks a
 * remote-config debug flag through a separate system flags store. setBillingHistoryIsCleared
 * writes the same key that the cleared flow reads, so each write reaches collectors as a new
 * value. The flow wraps the DataStore's data flow and turns each snapshot into one boolean.
 */
package io.book.marketplace.data.feature.debug

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugRepositoryImpl(
    val dataStore: DataStore<Preferences>,
    val systemFlagsDataStore: SystemFlagsDataStore
) : DebugRepository {
    /**
     * The key is read through the repository only when a snapshot is emitted, after
     * clientHistoryKey below is set. Property initializers run top to bottom, so passing the key
     * itself here would pass null.
     */
    override val cleared: Flow<Boolean> = ClearedFlow(dataStore.data, this)

    override suspend fun setBillingHistoryIsCleared(isCleared: Boolean) {
        // edit applies the change as one transaction and suspends until it has been written.
        dataStore.edit {
            it[clientHistoryKey] = isCleared
        }
    }

    override suspend fun isDebugRemoteConfig(): Boolean {
        // Builds a new delegate on each call, so each call reads the current flag state.
        return IsDebugRemoteConfigLambda(
            repository = this
        ).invoke()
    }

    val clientHistoryKey = booleanPreferencesKey("client_history")

    // Maps stored preferences to the cleared flag; a missing key reads as false.
    private class ClearedFlow(
        private val source: Flow<Preferences>,
        private val repository: DebugRepositoryImpl
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ClearedFlowCollector(collector, repository))
        }

        private class ClearedFlowCollector(
            private val collector: FlowCollector<Boolean>,
            private val repository: DebugRepositoryImpl
        ) : FlowCollector<Preferences> {
            /**
             * Each snapshot from the source produces one boolean, in the same order it arrived.
             */
            override suspend fun emit(value: Preferences) {
                collector.emit(
                    value[repository.clientHistoryKey] ?: false
                )
            }
        }
    }
}
