/*
 * Holds the state for the gifts levels feature: the loading mode, an error flag, the loaded levels
 * config and the level whose reward dialog is open. INITIAL starts with nothing loaded and no
 * error.
 */
package io.book.marketplace.ui.feature.giftslevels

import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import io.book.marketplace.ui.common.ExecutionMode

data class GiftsLevelsState(
    val loadingType: ExecutionMode?,
    val isError: Boolean,
    val giftsLevelsConfig: GiftsLevelsConfig?,
    val showRewardDialog: CurrentLevel?,
) {
    companion object {
        val INITIAL = GiftsLevelsState(
            loadingType = null,
            isError = false,
            giftsLevelsConfig = null,
            showRewardDialog = null,
        )
    }
}
