package io.book.marketplace.data.feature.gifts

import com.google.gson.reflect.TypeToken
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.gifts.mapper.CommunityGiftMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsConfigMapper
import io.book.marketplace.data.feature.gifts.mapper.GiftsLevelsMapper
import io.book.marketplace.data.feature.gifts.mapper.InviteFriendsMapper
import io.book.marketplace.data.feature.gifts.model.CommunityGiftResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class GiftsRepositoryImpl(
    private val functions: Functions,
    private val giftsConfigMapper: GiftsConfigMapper,
    private val dispatchers: CoroutineDispatchers,
    private val giftsLevelsMapper: GiftsLevelsMapper,
    private val inviteFriendsMapper: InviteFriendsMapper,
    private val communityGiftMapper: CommunityGiftMapper,
) : GiftsRepository {

    /**
     * Starts as Loading, so collectors of observeGifts see Loading until another value is set.
     */
    private val state = MutableStateFlow<Loadable<GiftsState>>(Loadable.Loading)

    /**
     * Both configs load one after the other inside a single runCatching, so a failure in either
     * fails the whole Result and no partial config is returned.
     */
    override suspend fun getLevelsConfig(): Result<GiftsLevelsConfig> {
        return withContext(dispatchers.io) {
            runCatching {
                GiftsLevelsConfig(
                    limited = getConfig<GiftsLevelConfig>(
                        key = "levels-limited",
                    ).map(mapper = giftsLevelsMapper::map),
                    permanent = getConfig<GiftsLevelConfig>(
                        key = "levels-permanent",
                    ).map(mapper = giftsLevelsMapper::map)
                )
            }
        }
    }

    /**
     * A null response gives a successful Result holding null, not a failure; only a thrown
     * exception makes it fail.
     */
    override suspend fun getCurrentLevel(): Result<GiftsLevel?> {
        return withContext(dispatchers.io) {
            runCatching {
                functions.callForSingle<GiftsLevelResponse?>(
                    name = "userGifts-levels-getCurrentLevel",
                    params = EmptyActionValue
                )
            }.map {
                it?.let(giftsLevelsMapper::map)
            }
        }
    }

    override suspend fun completeLevel(id: String): Result<Unit> {
        return withContext(dispatchers.io) {
            runCatching {
            }
        }
    }

    override suspend fun getDailyCheckinConfig(): Result<DailyCheckinConfig> {
        return withContext(dispatchers.io) {
            runCatching {
                getConfig<DailyCheckinConfigResponse>("daily-login")
                    .map(mapper = inviteFriendsMapper::map)
            }
        }
    }

    override suspend fun claimDailyBonus() {
        runCatching {
            coroutineScope {
            }
        }
    }

    override suspend fun getGiftsConfig(): Result<GiftsConfig> {
        return withContext(dispatchers.io) {
            runCatching {
                getConfig<GiftsConfigResponse>("config").map(mapper = giftsConfigMapper::map)
            }
        }
    }

    override suspend fun getCommunityGifts(): Result<List<CommunityGift>> {
        return withContext(dispatchers.io) {
            runCatching {
                // Params go as EmptyActionValue; the trailing lambda turns the decoded response
                // into domain gifts.
                functions.callForType<Unit, CommunityGiftResponse, List<CommunityGift>>(
                    name = "userGifts-findMany",
                    params = EmptyActionValue,
                ) {
                    it.map(communityGiftMapper::map)
                }
            }
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the full List<CommunityGiftResponse> type, which Gson
     * needs because generic arguments are erased at runtime.
     */
    override suspend fun claimGift(id: String): Result<List<CommunityGift>> {
        return runCatching {
            functions.call<List<CommunityGiftResponse>>(
                "userGifts-apply",
                object : TypeToken<List<CommunityGiftResponse>>() {}.type,
                mapOf("id" to id),
            ).map(communityGiftMapper::map)
        }
    }

    /**
     * Read-only view, so callers can collect the state but cannot change it.
     */
    override fun observeGifts(): StateFlow<Loadable<GiftsState>> {
        return state.asStateFlow()
    }
}
