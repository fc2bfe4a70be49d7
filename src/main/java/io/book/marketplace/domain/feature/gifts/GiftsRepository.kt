/*
 * Sets out the gifts data the domain layer uses. It has a state flow of the gifts config paired
 * with an optional levels config, getters for each config, and claim calls for daily, community,
 * level and reading gifts.
 */
package io.book.marketplace.domain.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.domain.feature.gifts.model.DailyCheckinGiftConfig
import io.book.marketplace.domain.feature.gifts.model.GiftsConfig
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.gifts.model.InviteFriends
import kotlinx.coroutines.flow.StateFlow

public interface GiftsRepository {
    /**
     * The second element of the pair can be null, as in getLevelsConfig, so observers must handle
     * gifts that have no levels config.
     */
    public fun observeGifts(): StateFlow<Loadable<Pair<GiftsConfig, GiftsLevelsConfig?>>>
    /**
     * Loads the gifts and levels configs into the state observeGifts gives.
     */
    public suspend fun updateConfig()
    /**
     * This returns a Result, but getDailyCheckinConfig, getCommunityGifts and getCurrentLevel
     * return plain values, so callers of those have no Result to check.
     */
    public suspend fun getGiftsConfig(): Result<GiftsConfig>
    public suspend fun getDailyCheckinConfig(): DailyCheckinGiftConfig
    public suspend fun getCommunityGifts(): List<CommunityGift>
    public suspend fun claimDailyBonus()
    /**
     * Claims a community gift and answers the community gifts left.
     */
    public suspend fun claimGift(id: String): List<CommunityGift>
    /**
     * Claims a completed daily reading gift.
     */
    public suspend fun requestGift(id: String): Result<Unit>
    /**
     * A successful result can still hold null. GetGiftsBadgeVisibilityUseCase treats null as
     * having no completed level gift.
     */
    public suspend fun getLevelsConfig(): Result<GiftsLevelsConfig?>
    public suspend fun getCurrentLevel(): CurrentLevel
    public suspend fun claimLevelGift(id: String)
    public suspend fun getInviteFriends(): Result<InviteFriends>
}
