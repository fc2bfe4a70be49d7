/*
 * Claims one community gift through the view model's repository and writes the result into the
 * gifts state. The view model runs it as a suspend block, and the scope argument is not read.
 */
package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import kotlinx.coroutines.CoroutineScope

class CommunityBonusCoroutine(
    private val viewModel: GiftsViewModel,
    private val communityGift: CommunityGift,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching turns any exception from claimGift into a failure result, so both branches
        // clear loadingType.
        val result = runCatching { viewModel.giftsRepository.claimGift(communityGift.id) }
        when {
            result.isSuccess -> viewModel.reduceState(
                {
                    copy(
                        loadingType = null,
                        communityGifts = result.getOrNull(),
                        showCommunityBonusDialog = communityGift.bonus,
                    )
                }
            )

            result.isFailure -> {
                viewModel.reduceState(
                    {
                        copy(
                            loadingType = null,
                            isError = true,
                        )
                    }
                )
            }
        }
    }
}
