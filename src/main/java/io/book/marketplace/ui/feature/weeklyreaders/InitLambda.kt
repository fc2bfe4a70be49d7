/*
 * Loads the weekly readers screen into the view model's state: it flags loading, fetches the top
 * readers and the user's rating position concurrently within the caller's scope, then stores both
 * results with the profile, or sets the error flag.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal class InitLambda(private val viewModel: WeeklyReadersViewModel) {
    suspend fun CoroutineScope.run() {
        val repository = viewModel.weeklyReadersRepository
        val state = viewModel.mutableState

        // The promo shows only when isPromoShown succeeds with false; a failed lookup defaults to
        // shown, which hides it.
        state.update {
            it.copy(
                isLoading = true,
                isError = false,
                showPromo = !repository.isPromoShown().getOrDefault(true)
            )
        }

        val weeklyReadersTask = async {
            repository.getTopReaders()
        }
        val myRatingPositionTask = async {
            repository.getMyRatingPosition()
        }

        val topWeeklyReaders = weeklyReadersTask.await()
        val myRating = myRatingPositionTask.await()

        // Either failure sets only the error flag; copy leaves earlier data in place.
        if (topWeeklyReaders.isSuccess && myRating.isSuccess) {
            state.update {
                it.copy(
                    isLoading = false,
                    topWeeklyReaders = topWeeklyReaders.getOrNull(),
                    myProfile = viewModel.getMyProfile(),
                    myRatingPosition = myRating.getOrNull()
                )
            }
        } else {
            state.update {
                it.copy(
                    isLoading = false,
                    isError = true,
                )
            }
        }
    }
}
