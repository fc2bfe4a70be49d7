/*
 * Loads an author's profile into state and handles screen actions. The loaded result is written
 * into state through updateProfile. A chosen book is held in openBook until the screen reports it
 * opened, which makes the open a one-shot event. Analytics calls accompany the book click and the
 * share action.
 */
package io.book.marketplace.ui.feature.authorprofile

import androidx.lifecycle.SavedStateHandle
import io.book.marketplace.base.model.loadableFlow
import io.book.marketplace.data.feature.profile.ProfileRepositoryImpl
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel

internal class AuthorProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepositoryImpl,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<AuthorProfileState>(
    initialState = AuthorProfileState.INITIAL,
) {
    /**
     * The "id" argument must be present; the !! throws during construction if it is missing.
     */
    private val userId: UserId = UserId(savedStateHandle.get<String>("id")!!)

    init {
        // Each emission of the loadable flow, loading or result alike, replaces state.profile
        // through updateProfile.
        updateStateOnEach({ updateProfile(it) }, loadableFlow {
            profileRepository.getAuthorProfile(userId)
        })
    }

    fun onAction(action: AuthorProfileAction) {
        when (action) {
            AuthorProfileAction.Reload -> {
                // Starts a fresh load with the same flow as init.
                updateStateOnEach({ updateProfile(it) }, loadableFlow {
                    profileRepository.getAuthorProfile(userId)
                })
            }

            is AuthorProfileAction.OpenBook -> {
                analyticsManager.trackEvent(
                    "click_book",
                    "author",
                    mapOf("book_id" to action.book.id.value),
                    false
                )
                // The book stays in openBook until BookOpened clears it, so the screen can act on
                // it once.
                reduceState {
                    copy(openBook = action.book)
                }
            }

            AuthorProfileAction.BookOpened -> {
                reduceState {
                   copy(openBook = null)
                }
            }

            AuthorProfileAction.ShareAuthor -> {
                analyticsManager.logPageOpen(null, "author")
            }

            // Retry is ignored here; only Reload triggers a new load.
            AuthorProfileAction.Retry -> Unit

            // The screen handles Back itself.
            AuthorProfileAction.Back -> Unit
        }
    }
}
