/*
 * Drives the profile tab: on creation it starts collecting profile updates and turns re-selection
 * of the profile tab into a scroll signal. Profile updates, load failures and clicks each pass
 * through reduceState, which derives a new MyProfileState from the current one. Most clicks log an
 * analytics event and set openScreen, which stays set until NavigationHandled clears it. One click
 * restarts the profile collection and another refreshes comments to set the inbox flag.
 */
package io.book.marketplace.ui.feature.myprofile

import androidx.lifecycle.viewModelScope
import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ActionFlowCollector
import io.book.marketplace.ui.common.ObserveErrorHandler
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.feature.main.MainTabArgs
import io.book.marketplace.ui.feature.main.MainRoute
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyProfileViewModel(
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val commentsRepository: CommentsRepository,
    private val observableUseCaseExecutor: SafeUseCaseExecutor,
    private val analyticsManager: AnalyticsManager,
    setInitialStateEventBus: MainTabArgs
) : StateViewModel<MyProfileState>(MyProfileState.Default) {
    /**
     * Signal stream the screen can collect to scroll back; it is fed only by the tab re-selection
     * listener below.
     */
    val scrollEventBus = UnitEvents()
    /**
     * Handle on the running profile collection, kept so ContactClicked can cancel it before
     * starting another; without the cancel, two collectors would write the same state.
     */
    private var profileJob: Job? = null

    init {
        profileJob = viewModelScope.launch {
            observeProfile()
        }
        // Sends a scroll event each time the profile tab is selected again
        setInitialStateEventBus.events
            .filter { it == MainRoute.MyProfileRoute }
            .onEach { scrollEventBus.emitSignal() }
            .launchIn(viewModelScope)
    }

    private suspend fun observeProfile() {
        // Marks the profile as Loading before subscribing, so a restart shows Loading again even
        // after a Success.
        reduceState { reduceLoading() }
        // Failures from the profile stream are turned by the error handler into an Error state;
        // null profiles are skipped, which leaves the previous state in place.
        subscribeToProfileUpdatesUseCase.flow(NoParam)
            .catch(ObserveErrorHandler<Profile?>(observableUseCaseExecutor) { error ->
                reduceState { reduceError(error, this) }
            })
            .collect(ActionFlowCollector { profile ->
                if (profile != null) {
                    reduceState { reduceSuccess(profile, this) }
                }
            })
    }

    private fun MyProfileState.reduceLoading(): MyProfileState {
        return copy(profile = Loadable.Loading)
    }

    private fun reduceSuccess(profile: Profile, current: MyProfileState): MyProfileState {
        return current.copy(profile = Loadable.Success(profile))
    }

    /**
     * Only the error's cause is kept in the Loadable; the UiError itself is dropped.
     */
    private fun reduceError(error: UiError, current: MyProfileState): MyProfileState {
        return current.copy(profile = Loadable.Error(error.cause), )
    }

    /**
     * Navigation clicks, except HelpClicked and RefreshAction, log a profile event before setting
     * openScreen.
     */
    fun onAction(action: MyProfileAction) {
        when(action) {
            MyProfileAction.AuthorizationClicked -> {
                analyticsManager.logEvent("click_comment", "profile", emptyMap())
                reduceState { copy(openScreen = MyProfileState.OpenScreen.Comments) }
            }
            MyProfileAction.AvatarClicked -> {
                analyticsManager.logEvent("click_sign_in", "profile", emptyMap())
                reduceState { copy(openScreen = MyProfileState.OpenScreen.SignIn) }
            }
            MyProfileAction.ContactClicked -> {
                profileJob?.cancel()
                profileJob = viewModelScope.launch {
                    observeProfile()
                }
            }
            MyProfileAction.EditProfileClicked -> {
                analyticsManager.logEvent("click_become_writer", "profile", emptyMap())
                reduceState { copy(openScreen = MyProfileState.OpenScreen.BecomeWriter) }
            }
            MyProfileAction.HelpClicked -> {
                reduceState { copy(openScreen = MyProfileState.OpenScreen.Help) }
            }
            MyProfileAction.InboxClicked -> {
                analyticsManager.logEvent("click_facebook", "profile", emptyMap())
                reduceState { copy(openScreen = MyProfileState.OpenScreen.Facebook) }
            }
            MyProfileAction.NavigationHandled -> {
                // The screen sends this after acting on openScreen; until then the target stays in
                // state.
                reduceState { copy(openScreen = null) }
            }
            MyProfileAction.LogoutClicked -> {
                // Logs a page-open event rather than a click, then refreshes comments in the
                // background.
                analyticsManager.logPageOpen(null, "profile")
                viewModelScope.launch {
                    // A failed refresh and a null result both count as no new messages, so the
                    // inbox flag is cleared rather than left as it was.
                    val hasNewMessages = commentsRepository.refresh().getOrNull() ?: false
                    reduceState {
                        copy(hasNewInInbox = hasNewMessages)
                    }
                }
            }
            MyProfileAction.ReplenishmentClicked -> {
                analyticsManager.logEvent("click_instagram", "profile", emptyMap())
                reduceState { copy(openScreen = MyProfileState.OpenScreen.Instagram) }
            }
            MyProfileAction.SettingsClicked -> {
                analyticsManager.logEvent("click_store", "profile", emptyMap())
                reduceState { copy(openScreen = MyProfileState.OpenScreen.Store) }
            }
            MyProfileAction.TermsClicked -> {
                analyticsManager.logEvent("click_writer_community", "profile", emptyMap())
                reduceState { copy(openScreen = MyProfileState.OpenScreen.WriterCommunity) }
            }
            is MyProfileAction.RefreshAction -> {
                // Matched with is, so any RefreshAction instance opens Settings; no analytics
                // event is logged.
                reduceState { copy(openScreen = MyProfileState.OpenScreen.Settings) }
            }

            else -> Unit
        }
    }

}
