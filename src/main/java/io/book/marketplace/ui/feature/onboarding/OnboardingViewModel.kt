/*
 * Drives a multi-step onboarding screen: UI events enter through handleAction, which records
 * analytics, stores answers in preferences and moves the flow on through advanceStep. advanceStep
 * goes from LanguageStep to PreferencesStep, ReviewStep, PushStep and TopicsStep, then to
 * ValueStep screens and FinishStep. Within this class, screen state lives in OnboardingState and
 * changes only through reduceState or setStep. Longer work is handed to effect classes and the
 * runSearching extension, which receive this view model. The gathered preferences are sent when
 * the topics step is advanced.
 */
package io.book.marketplace.ui.feature.onboarding

import androidx.lifecycle.viewModelScope
import io.book.marketplace.data.feature.onboarding.OnboardingRepositoryImpl
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.feature.notifications.PushPermissionChecker
import io.book.marketplace.domain.feature.onboarding.model.AgeRange
import io.book.marketplace.domain.feature.onboarding.model.Gender
import io.book.marketplace.domain.feature.onboarding.model.MediaSource
import io.book.marketplace.domain.feature.onboarding.model.UserPreferences
import io.book.marketplace.manager.deeplink.DeepLinksManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.feature.onboarding.OnboardingState.OnboardingStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class OnboardingViewModel(
    internal val systemRepository: SystemPreferencesStore,
    internal val onboardingRepository: OnboardingRepositoryImpl,
    internal val onboardingAnalytics: OnboardingAnalytics,
    private val pushNotificationsManager: PushPermissionChecker,
    internal val deepLinksManager: DeepLinksManager,
) : StateViewModel<OnboardingState>(OnboardingState.INITIAL) {
    /**
     * A SupervisorJob made a child of viewModelScope's Job, so it is cancelled with the view
     * model. A failing coroutine launched under it does not cancel this Job or its parent.
     */
    private val scope: Job = SupervisorJob(viewModelScope.coroutineContext[Job])

    /**
     * Answers gathered across the steps. Only the TopicsStep branch of advanceStep sends them,
     * after it fills in tagIds.
     */
    internal var preferences: UserPreferences =
        UserPreferences(
            language = null,
            gender = null,
            ageRange = null,
            mediaSource = null,
            tagIds = emptyList()
        )

    init {
        viewModelScope.launch {
            // InitViewModelEffect runs once per instance, on viewModelScope.
            InitViewModelEffect(this@OnboardingViewModel)
        }
    }

    /**
     * Single entry point for screen events. Each branch may log analytics, change state, update
     * preferences or call advanceStep.
     */
    fun handleAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.ScreenShownAction -> {
                onboardingAnalytics.analyticsManager.logPageOpen(null, "onboarding")
            }

            // The novels step's continue ends onboarding.
            OnboardingAction.ContinueAction -> {
                reduceState { copy(closeScreen = true) }
            }

            OnboardingAction.SearchAction, OnboardingAction.RetryAction -> {
                // Shows loading and clears any earlier error before LoadTagsEffect runs again.
                reduceState { copy(isLoading = true, isError = false) }
                viewModelScope.launch { LoadTagsEffect(this@OnboardingViewModel) }
            }

            OnboardingAction.DismissAction -> {
                // Dismiss has no effect on any step other than FinishStep.
                if (currentState.step == OnboardingStep.FinishStep) {
                    onboardingAnalytics.analyticsManager.trackEvent(
                        "skip_onboarding",
                        "onboarding",
                        emptyMap(),
                        false,
                    )
                    reduceState { copy(closeScreen = true) }
                }
            }

            OnboardingAction.BooksAction -> {
                // The analytics name of the step being passed without an answer, or null when
                // nothing is skipped. For example, a TopicsStep with no tag selected is reported,
                // while one with any selected tag gives null.
                val skippedStep = when (val step = currentState.step) {
                    OnboardingStep.WelcomeStep,
                    is OnboardingStep.ValueStep,
                    OnboardingStep.FinishStep,
                        -> null

                    OnboardingStep.LanguageStep,
                    OnboardingStep.PreferencesStep,
                    OnboardingStep.ReviewStep,
                    OnboardingStep.PushStep,
                        -> with(onboardingAnalytics) { step.toAnalyticsName() }

                    is OnboardingStep.TopicsStep -> {
                        val anySelected = step.tags.any { it.selected }
                        if (anySelected) null else with(onboardingAnalytics) { step.toAnalyticsName() }
                    }
                }
                skippedStep?.let {
                    onboardingAnalytics.analyticsManager.trackEvent(
                        "skip_step",
                        "onboarding",
                        mapOf("step" to it),
                        false,
                    )
                }

                (currentState.step as? OnboardingStep.TopicsStep)?.let { step ->
                    val selectedTags = step.tags.filter { it.selected }
                    if (selectedTags.isNotEmpty()) {
                        onboardingAnalytics.analyticsManager.trackEvent(
                            "select_tags",
                            "onboarding",
                            selectedTags
                                .mapIndexed { index, tag -> "tag_$index" to tag.tag.id }
                                .toMap(),
                            false,
                        )
                    }
                }
                // Advances only after both events are logged, so they read the step as it was
                // before the move.
                advanceStep()
            }

            // The three below acknowledge that the screen acted on a flag, which is lowered again.
            OnboardingAction.StartAction -> {
                reduceState { copy(closeScreen = false) }
            }

            is OnboardingAction.LanguageAction -> {
                viewModelScope.launch { SelectLanguageEffect(this@OnboardingViewModel, action.value) }
            }

            OnboardingAction.AgeAction -> {
                // Lowers the openBook flag that BookAction raises.
                reduceState { copy(openBook = null) }
            }

            is OnboardingAction.GenderAction -> {
                // `when` is used as an expression, so a new Gender constant fails compilation
                // until it is mapped here.
                val gender = when (action.value) {
                    Gender.MALE -> "male"
                    Gender.FEMALE -> "female"
                    Gender.OTHER -> "other"
                }
                onboardingAnalytics.analyticsManager.trackEvent(
                    "select_gender",
                    "onboarding",
                    mapOf("gender_id" to gender),
                    false,
                )
                // Stored only for now; it leaves the device when TopicsStep is advanced.
                preferences = preferences.copy(gender = action.value)
                advanceStep()
            }

            is OnboardingAction.AgeRangeAction -> {
                val range = when (action.value) {
                    AgeRange.RANGE_18_24 -> "18_24"
                    AgeRange.RANGE_25_34 -> "25_34"
                    AgeRange.RANGE_35_44 -> "35_44"
                    AgeRange.RANGE_45_54 -> "45_54"
                    // The top range has no upper bound, hence the trailing underscore.
                    AgeRange.RANGE_55 -> "55_"
                }
                onboardingAnalytics.analyticsManager.trackEvent(
                    "select_age",
                    "onboarding",
                    mapOf("age_range_id" to range),
                    false,
                )
                preferences = preferences.copy(ageRange = action.value)
                advanceStep()
            }

            OnboardingAction.MediaSourceAction -> {
                // Lowers openPushRequest, which the PushStep branch of advanceStep raises.
                reduceState { copy(openPushRequest = false) }
            }

            is OnboardingAction.MediaSourceSelectedAction -> {
                val source = when (action.value) {
                    MediaSource.FRIENDS -> "friends"
                    MediaSource.TIKTOK -> "tiktok"
                    MediaSource.INSTAGRAM -> "instagram"
                    MediaSource.INTERNET -> "internet"
                    MediaSource.FACEBOOK -> "facebook"
                    MediaSource.OTHER -> "other"
                }
                onboardingAnalytics.analyticsManager.trackEvent(
                    "select_media_source",
                    "onboarding",
                    mapOf("media_source_id" to source),
                    false,
                )
                preferences = preferences.copy(mediaSource = action.value)
                advanceStep()
            }

            is OnboardingAction.TagAction -> {
                // Requires the current step to be TopicsStep, or the cast throws. The action's tag
                // must also be in the list, since an index of -1 makes the assignment throw.
                val currentTags = (currentState.step as OnboardingStep.TopicsStep).tags.toMutableList()
                val index = currentTags.indexOfFirst { it.tag.id == action.tag.tag.id }
                // Toggles from the state carried by the action, not the stored entry. A tag sent
                // with selected = false is stored as selected.
                val isSelected = !action.tag.selected
                val tag = TagSelection(action.tag.tag, isSelected)
                currentTags[index] = tag
                // A new TopicsStep list is set so the state change is a fresh value rather than an
                // in-place mutation.
                setStep(OnboardingStep.TopicsStep(currentTags))
            }

            is OnboardingAction.BookAction -> {
                onboardingAnalytics.analyticsManager.trackEvent(
                    "click_read_more",
                    "onboarding",
                    mapOf("book_id" to action.bookId.value),
                    false,
                )
                reduceState { copy(openBook = action.bookId) }
            }
        }
    }

    /**
     * Moves the flow one step forward from the current step. WelcomeStep sets no step here; it
     * only starts loading tags through LoadTagsEffect.
     */
    internal fun advanceStep() {
        when (val step = currentState.step) {
            OnboardingStep.WelcomeStep -> {
                reduceState { copy(isLoading = true) }
                viewModelScope.launch { LoadTagsEffect(this@OnboardingViewModel) }
            }

            OnboardingStep.LanguageStep -> {
                setStep(OnboardingStep.PreferencesStep)
            }

            OnboardingStep.PreferencesStep -> {
                setStep(OnboardingStep.ReviewStep)
            }

            OnboardingStep.ReviewStep -> {
                setStep(OnboardingStep.PushStep)
            }

            OnboardingStep.PushStep -> {
                // Tags must already be loaded, or checkNotNull throws IllegalStateException. Every
                // tag starts unselected.
                val tags = checkNotNull(currentState.tags).map { TagSelection(it, false) }
                val notAllowed = !pushNotificationsManager.isEnabled()
                // The push request is raised only when notifications are not enabled. The flow
                // moves on to topics in both cases.
                reduceState { copy(openPushRequest = notAllowed) }
                setStep(OnboardingStep.TopicsStep(tags))
            }

            is OnboardingStep.TopicsStep -> {
                // Replaces tagIds with the ids of the selected tags, in list order.
                preferences = preferences.copy(
                    tagIds = step.tags.filter { it.selected }.map { it.tag.id }
                )

                viewModelScope.launch {
                    // Loading is on while preferences are sent. The ValueStep sequence starts only
                    // after sendUserPreferences returns.
                    reduceState { withSubmitting() }
                    onboardingRepository.sendUserPreferences(preferences)
                    reduceState { withLoadingStep() }
                    // The new coroutine's parent is scope, not the launching coroutine. The outer
                    // launch therefore finishes at once, while runSearching carries on until it
                    // completes or viewModelScope is cancelled.
                    CoroutineScope(viewModelScope.coroutineContext + scope).launch {
                        runSearching()
                    }
                }
            }

            // These steps have no next step here. runSearching drives ValueStep forward and sets
            // FinishStep itself.
            OnboardingStep.FinishStep -> Unit
            is OnboardingStep.ValueStep -> Unit
        }
    }

    /**
     * Replaces only the step and leaves every other state field as it is.
     */
    internal fun setStep(step: OnboardingStep) = reduceState { copy(step = step) }
}
