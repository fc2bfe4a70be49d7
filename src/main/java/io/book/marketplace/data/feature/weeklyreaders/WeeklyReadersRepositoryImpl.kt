/*
 * Fetches the weekly challenge position and top-readers list through named remote function calls,
 * and keeps a local DataStore flag for whether a promo was shown. Each method runs its work
 * through runCatching on the IO dispatcher context. The top list goes through the mapper into the
 * domain model. The two promo methods share one boolean key, so isPromoShown turns true only once
 * setPromoShown's write succeeds.
 */
package io.book.marketplace.data.feature.weeklyreaders

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.weeklyreaders.mapper.TopWeeklyReadersMapper
import io.book.marketplace.data.feature.weeklyreaders.model.PositionResponse
import io.book.marketplace.data.feature.weeklyreaders.model.TopWeeklyReadersResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders
import kotlinx.coroutines.flow.first

class WeeklyReadersRepositoryImpl(
    private val functions: Functions,
    private val dataStore: DataStore<Preferences>,
    private val topWeeklyReadersMapper: TopWeeklyReadersMapper,
    private val dispatchers: CoroutineDispatchers,
) {
    /**
     * The key is absent until setPromoShown first writes it.
     */
    private val promoShownKey = booleanPreferencesKey("is_promo_shown")

    suspend fun getMyRatingPosition() = runCatching(dispatchers.ioContext) {
        // No argument is sent, and only the response's position field is returned.
        functions.callTyped(
            "userChallenge-weekly-getPosition",
            PositionResponse::class.java,
            null,
        ).position
    }

    suspend fun getTopReaders(): Result<TopWeeklyReaders> =
        runCatching(dispatchers.ioContext) {
            functions.callTyped(
                "userChallenge-weekly-getTop",
                TopWeeklyReadersResponse::class.java,
                null,
            ).let { topWeeklyReadersMapper.map(it) }
        }

    suspend fun isPromoShown(): Result<Boolean> = runCatching(dispatchers.ioContext) {
        // first() reads a single snapshot instead of observing changes, and a missing key yields
        // false.
        dataStore.data.first()[promoShownKey] ?: false
    }

    suspend fun setPromoShown() {
        // The outcome of runCatching is dropped, so a failed write leaves the flag unset without
        // telling the caller.
        runCatching(dispatchers.ioContext) {
            dataStore.edit { preferences ->
                preferences[promoShownKey] = true
            }
        }
    }
}
