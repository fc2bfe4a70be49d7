/*
 * Drives the public profile screen. At creation it requests the profile for the id from saved
 * state, and it requests it again on Retry; each result is copied into publicProfile. Book clicks
 * are tracked, then stored in openBook until BookOpened clears it.
 */
package io.book.marketplace.ui.feature.publicprofile

import androidx.lifecycle.SavedStateHandle

import io.book.marketplace.base.model.loadableFlow
import io.book.marketplace.data.feature.profile.ProfileRepository
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UseCaseExecutor

class PublicProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    useCaseExecutor: UseCaseExecutor,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<PublicProfileState>(PublicProfileState.INITIAL) {

    /**
     * The !! throws at construction if saved state has no "id" entry.
     */
    private val userId = UserId(value = savedStateHandle["id"]!!)

    init {
        updateStateOnEach(
            { publicProfile -> copy(publicProfile = publicProfile) },
            loadableFlow { profileRepository.getPublicProfile(id = userId) },
        )
    }

    fun onAction(action: PublicProfileAction) {
        when (action) {
            PublicProfileAction.Initialize -> {
                analyticsManager.logPageOpen(null, "public_profile")
            }
            PublicProfileAction.Retry -> {
                // Starts the same profile request as init again, and publicProfile is overwritten
                // by what it emits.
                updateStateOnEach(
                    { publicProfile -> copy(publicProfile = publicProfile) },
                    loadableFlow { profileRepository.getPublicProfile(id = userId) },
                )
            }
            is PublicProfileAction.OpenBook -> {
                val book = action.book
                analyticsManager.trackEvent(
                    "click_book",
                    "public_profile",
                    mapOf("user_id" to userId.value, "book_id" to book.id.value),
                    false,
                )
                // openBook stays set until BookOpened clears it, and a second OpenBook before then
                // replaces the book.
                reduceState { copy(openBook = book) }
            }
            // The screen handles Back itself.
            PublicProfileAction.Back -> Unit
            PublicProfileAction.BookOpened -> {
                reduceState { copy(openBook = null) }
            }
        }
    }
}
