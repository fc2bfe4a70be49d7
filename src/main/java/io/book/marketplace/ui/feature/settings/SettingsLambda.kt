/*
 * Implements one function object with two unrelated behaviours, chosen by a kind tag that the
 * constructor used fixes. The settings path treats its argument as a SettingsAction and opens an
 * external page, updates view model state through reduceState, logs analytics, emits an event or
 * launches a coroutine in the view model scope. The weekly readers path treats its argument as a
 * LazyListScope and appends header sections, the podium and one row per other reader, separated by
 * spacers.
 */
package io.book.marketplace.ui.feature.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReaderState
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersComposables
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersList
import io.book.marketplace.ui.uikit.itemSpacerVertical
import kotlinx.coroutines.launch
import browser.UrlOpener
import app.reader.theme.SpacingTokens

// Kind 0 handles settings actions, kind 1 fills the weekly readers list.
class SettingsLambda private constructor(
    private val kind: Int,
    private val onBack: () -> Unit,
    private val captured: Any?,
    private val handler: Any,
) : (Any?) -> Unit {

    /**
     * Weekly readers form: the list state is kept as captured and the profile click callback as
     * handler.
     */
    constructor(
        content: WeeklyReaderState.Content,
        onBack: () -> Unit,
        onProfileClick: Function1<*, *>,
    ) : this(kind = 1, onBack = onBack, captured = content, handler = onProfileClick)

    /**
     * Settings form: the Android context is kept as captured for opening pages and the view model
     * as handler.
     */
    constructor(
        onBack: () -> Unit,
        context: Context,
        viewModel: SettingsViewModel,
    ) : this(kind = 0, onBack = onBack, captured = context, handler = viewModel)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a SettingsAction here; any other type throws
                // ClassCastException.
                val it = p1 as SettingsAction
                val context = captured as Context
                val viewModel = handler as SettingsViewModel
                when {
                    // Dismiss goes straight to the back callback without touching view model
                    // state, unlike NavigateBack, which only sets closeScreen.
                    it === SettingsAction.Dismiss -> onBack()
                    it === SettingsAction.OpenTermsOfUse -> {
                        UrlOpener.open(context, "https://reader.example/terms-of-use")
                    }

                    it === SettingsAction.OpenPrivacyPolicy -> {
                        UrlOpener.open(context, "https://reader.example/privacy-policy")
                    }

                    it === SettingsAction.OpenDmca -> {
                        UrlOpener.open(context, "https://reader.example/dmca")
                    }

                    it === SettingsAction.OpenBilling -> {
                        viewModel.analyticsManager.logPageOpen(null, "settings")
                    }

                    it === SettingsAction.OpenWriterSettings -> {
                        if (viewModel.currentState.showDeactivateProfile == SettingsState.UserRole.WRITER) {
                            viewModel.reduceState { copy(showDeactivateProfile = null) }
                        } else {
                            viewModel.reduceState { copy(showDeactivateProfile = null) }
                        }
                    }

                    it is SettingsAction.ToggleSetting -> {
                        val enabled: Boolean = it.enabled
                        // Launched in viewModelScope so the change continues after the click
                        // returns and is cancelled if the view model is cleared.
                        viewModel.viewModelScope.launch {
                            ChangeAutoUnlockStateCoroutine(viewModel = viewModel, newValue = enabled)()
                        }
                    }

                    it === SettingsAction.OpenHelp -> {
                        viewModel.reduceState { copy(showDeactivateProfile = null) }
                    }

                    it === SettingsAction.OpenSupport -> {
                        viewModel.reduceState { copy(showDeactivateProfile = null) }
                    }

                    it === SettingsAction.Refresh -> {
                        viewModel.viewModelScope.launch { LogoutCoroutine(viewModel = viewModel)() }
                    }

                    it === SettingsAction.OpenMyProfile -> {
                        // If the profile is not loaded or has no info, getOrNull and the safe
                        // calls yield null and the action does nothing.
                        val userId = viewModel.currentState.profile.getOrNull()?.info?.id
                        if (userId != null) {
                            // The busy flag is set synchronously before launching, so the state
                            // shows it even before the coroutine starts.
                            viewModel.reduceState { copy(isPerformingAction = true) }
                            viewModel.viewModelScope.launch {
                                ShowDeactivateProfileCoroutine(viewModel = viewModel, profileId = userId)()
                            }
                        }
                    }

                    it === SettingsAction.OpenAccount -> {
                        viewModel.reduceState { copy(showDeactivateProfile = null) }
                    }

                    it === SettingsAction.Logout -> {
                        viewModel.viewModelScope.launch { DeactivateAccountCoroutine(viewModel = viewModel)() }
                    }

                    it === SettingsAction.OpenTransactions -> {
                        // The analytics event is tracked first, then Unit is emitted on the view
                        // model's events stream.
                        viewModel.analyticsManager.trackEvent(
                            name = "click_transactions",
                            page = "settings",
                        )
                        viewModel.events.mutableEvents.tryEmit(Unit)
                    }

                    // Equality on an object without its own equals is identity, so this matches
                    // the same way as the === branches; OpenDebugScreen has no branch and is
                    // ignored.
                    it == SettingsAction.NavigateBack -> {
                        viewModel.reduceState { copy(closeScreen = true) }
                    }
                }
            }

            else -> {
                // Any kind other than 0 lands here and needs a LazyListScope argument.
                val scope = p1 as LazyListScope
                val weeklyReaderState = captured as WeeklyReaderState.Content
                // Unchecked because the constructor accepts any Function1; a callback expecting
                // another type fails only when a profile is clicked.
                @Suppress("UNCHECKED_CAST")
                val onProfileClick = handler as (Any?) -> Unit

                scope.item(content = WeeklyReadersList.TitleItem(onBack))
                scope.itemSpacerVertical(SpacingTokens.sectionSpacing)

                scope.item(content = WeeklyReadersList.CountsItem(weeklyReaderState))
                scope.itemSpacerVertical(SpacingTokens.contentPadding)

                scope.item(content = WeeklyReadersComposables.itemContent)
                scope.itemSpacerVertical(SpacingTokens.contentPadding)

                scope.item(
                    content = WeeklyReadersList.ReaderPodiumItem(weeklyReaderState, onProfileClick),
                )
                scope.itemSpacerVertical(SpacingTokens.sectionSpacing)

                val listExpanded = weeklyReaderState.otherReaders
                // One row per other reader, keyed by position since key is null; with three other
                // readers, three rows follow the podium.
                scope.items(
                    count = listExpanded.size,
                    key = null,
                    contentType = WeeklyReadersList.ItemAccessor(listExpanded),
                    itemContent = WeeklyReadersList.ReaderItemContent(listExpanded, onProfileClick),
                )
            }
        }
    }
}
