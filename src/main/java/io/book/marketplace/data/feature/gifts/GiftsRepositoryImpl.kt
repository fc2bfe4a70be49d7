/*
 * Serves the gifts feature by calling named remote functions through Functions on the io
 * dispatcher and turning the responses into domain models with the mappers. Config and level reads
 * wrap failures in a Result, while the claim and community-gift calls let exceptions reach the
 * caller. getCurrentLevel and getDailyCheckinConfig are built on getLevelsConfig and
 * getGiftsConfig, and each call makes a fresh request. A shared state flow starts as Loading and
 * is exposed read-only through observeGifts.
 */
package io.book.marketplace.data.feature.gifts

import com.google.gson.reflect.TypeToken
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.gifts.mapper.CommunityGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsLevelsMapper
import io.book.marketplace.data.feature.gifts.mapper.InviteFriendsMapper
import io.book.marketplace.data.feature.gifts.model.CommunityGiftResponse
import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse
import io.book.marketplace.data.feature.gifts.model.GiftsLevelsResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.domain.feature.gifts.model.DailyCheckinGiftConfig
import io.book.marketplace.domain.feature.gifts.model.GiftsConfig
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import io.book.marketplace.domain.feature.gifts.model.InviteFriends
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class GiftsRepositoryImpl(
    internal val functions: Functions,
    internal val giftsConfigMapper: GiftsConfigMapper,
    private val dispatchers: CoroutineDispatchers,
    internal val giftsLevelsMapper: GiftsLevelsMapper,
    internal val inviteFriendsMapper: InviteFriendsMapper,
    private val communityGiftMapper: CommunityGiftMapper,
) : GiftsRepository {

    /**
     * The flow is internal, so code in this module can write it, while callers of observeGifts can
     * only read it.
     */
    internal val state = MutableStateFlow<Loadable<GiftsState>>(Loadable.Loading)

    /**
     * The current level and the locked ones in one call; a failure fails the whole Result, and no
     * partial config is returned.
     */
    override suspend fun getLevelsConfig(): Result<GiftsLevelsConfig?> {
        return withContext(dispatchers.io) {
            runCatching {
                // A null from the mapper becomes a successful Result holding null, not a failure.
                giftsLevelsMapper.map(functions.callTyped("userGifts-getLevels", GiftsLevelsResponse::class.java))
            }
        }
    }

    /**
     * The current level of the levels config; throws when it fails.
     */
    override suspend fun getCurrentLevel(): CurrentLevel {
        // This can throw in two ways: getOrThrow rethrows the exception from the call, and
        // checkNotNull throws IllegalStateException when the config mapped to null.
        return checkNotNull(getLevelsConfig().getOrThrow()).currentLevel
    }

    override suspend fun claimLevelGift(id: String) {
        withContext(dispatchers.io) {
            // There is no runCatching here, so a failed call throws to the caller. The id is the
            // only argument sent.
            functions.callUnit("userGifts-completeLevel", mapOf("id" to id))
        }
    }

    override suspend fun getInviteFriends(): Result<InviteFriends> {
        return withContext(dispatchers.io) {
            // The lambda object is built with this repository and invoked with the io-bound scope,
            // so its work runs on the io dispatcher.
            GetInviteFriendsSuspendLambda(this@GiftsRepositoryImpl).invoke(this)
        }
    }

    override suspend fun getDailyCheckinConfig(): DailyCheckinGiftConfig {
        // getOrThrow rethrows any failure from getGiftsConfig, so this method throws instead of
        // returning a Result.
        return getGiftsConfig().getOrThrow().dailyCheckinGiftConfig
    }

    override suspend fun claimDailyBonus() {
        withContext(dispatchers.io) {
            functions.callUnit("userGifts-getReward")
        }
    }

    override suspend fun getGiftsConfig(): Result<GiftsConfig> {
        return withContext(dispatchers.io) {
            runCatching {
                giftsConfigMapper.map(functions.callTyped("userGifts-getConfig", GiftsConfigResponse::class.java))
            }
        }
    }

    override suspend fun getCommunityGifts(): List<CommunityGift> {
        return withContext(dispatchers.io) {
            // Elements are mapped in order, and an empty response gives an empty list.
            functions.callForType<List<CommunityGiftResponse>>("userGifts-findMany")
                .map(communityGiftMapper::map)
        }
    }

    override suspend fun claimGift(id: String): List<CommunityGift> {
        return withContext(dispatchers.io) {
            functions.callForType<List<CommunityGiftResponse>>(
                "userGifts-apply",
                object : TypeToken<List<CommunityGiftResponse>>() {}.type,
                mapOf("id" to id),
            ).map(communityGiftMapper::map)
        }
    }

    override suspend fun requestGift(id: String): Result<Unit> {
        return withContext(dispatchers.io) { requestGiftCoroutine(id) }
    }

    override suspend fun updateConfig() {
        // coroutineScope hands its own scope to updateConfigCoroutine and returns only after every
        // child started in it has finished. A failing child cancels the others and rethrows here.
        // Unlike the other calls, this one stays on the caller's dispatcher.
        coroutineScope { updateConfigCoroutine(this) }
    }

    override fun observeGifts(): StateFlow<Loadable<GiftsState>> {
        // asStateFlow gives a read-only view, so collectors cannot set the value.
        return state.asStateFlow()
    }
}
