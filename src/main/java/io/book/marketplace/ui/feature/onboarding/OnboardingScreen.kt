/*
 * OnboardingRoute gets both view models from Hilt and passes them to OnboardingScreen.
 * OnboardingScreen collects the onboarding state and turns the openBook, closeScreen and
 * openPushRequest fields into keyed LaunchedEffects that reach the navigation callbacks. It also
 * relaunches a search effect whenever the step enters or leaves ValueStep. OnboardingContent
 * reports that the screen was shown, routes back presses through the view model, and renders
 * error, loading or the current step. Every user action ends up in viewModel.handleAction.
 */
package io.book.marketplace.ui.feature.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.ui.feature.onboarding.OnboardingState.OnboardingStep
import io.book.marketplace.ui.feature.onboarding.OnboardingState.OnboardingStep.*
import io.book.marketplace.ui.feature.onboarding.steps.AgeScreen
import io.book.marketplace.ui.feature.onboarding.steps.GenderScreen
import io.book.marketplace.ui.feature.onboarding.steps.LanguageScreen
import io.book.marketplace.ui.feature.onboarding.steps.MediaSourceScreen
import io.book.marketplace.ui.feature.onboarding.steps.OnboardingActionScreen
import io.book.marketplace.ui.feature.onboarding.steps.SearchingScreen
import io.book.marketplace.ui.feature.onboarding.steps.TagsStep
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksScreen
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel
import androidx.compose.runtime.rememberUpdatedState
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import app.reader.theme.SpacingTokens

@Composable
fun OnboardingRoute(
    close: () -> Any?,
    openBook: (BookId) -> Unit,
    openPushRequest: () -> Unit
) {
    val viewModel = hiltViewModel<OnboardingViewModel>()
    // The recommended-books view model is created at route level, not inside FinishStep, so the
    // search effect can use it while ValueStep is showing.
    val recommendedBooksViewModel = hiltViewModel<RecommendedBooksViewModel>()
    OnboardingScreen(
        viewModel = viewModel,
        recommendedBooksViewModel = recommendedBooksViewModel,
        close = close,
        openBook = openBook,
        openPushRequest = openPushRequest,
    )
}

@Composable
private fun OnboardingScreen(
    viewModel: OnboardingViewModel,
    recommendedBooksViewModel: RecommendedBooksViewModel,
    close: () -> Any?,
    openBook: (BookId) -> Unit,
    openPushRequest: () -> Unit
) {
    // The State holder is kept as well as its value, because CloseScreenEffect receives the holder
    // and can read the latest state from inside its coroutine rather than the value captured at
    // launch.
    val stateHolder = viewModel.stateFlow.collectAsState()
    val state by stateHolder

    // The effect exists only while openBook is non-null. Keying on the id relaunches it for a
    // different book, and it is cancelled once openBook returns to null.
    state.openBook?.let {
        LaunchedEffect(it) {
            OpenBookEffect(openBook, it, viewModel)
        }
    }

    // Keying on this Boolean restarts the effect only when the step enters or leaves ValueStep,
    // not on every state change. It also runs once at first composition with false.
    val isSearching = state.step is ValueStep
    LaunchedEffect(isSearching) {
        SearchStepEffect(isSearching, recommendedBooksViewModel)
    }

    // Runs at first composition and again each time closeScreen changes.
    LaunchedEffect(state.closeScreen) {
        CloseScreenEffect(close, viewModel, stateHolder)
    }

    // There is no null check here, so the effect is launched for whatever value is present,
    // including the initial one. It relaunches whenever the value changes.
    state.openPushRequest.let {
        LaunchedEffect(it) {
            PushRequestEffect(it, openPushRequest, viewModel)
        }
    }

    OnboardingContent(recommendedBooksViewModel, state) {
        viewModel.handleAction(it)
    }
}

@Composable
private fun OnboardingContent(
    recommendedBooksViewModel: RecommendedBooksViewModel,
    state: OnboardingState,
    onAction: (action: OnboardingAction) -> Unit
) {
    // The Unit key fires this once each time OnboardingContent enters the composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onAction(OnboardingAction.ScreenShownAction)
    }

    // System back does not leave the screen directly; it becomes DismissAction and the view model
    // decides what happens.
    BackHandler {
        onAction(OnboardingAction.DismissAction)
    }

    Surface(color = MaterialTheme.colors.background) {
        Box(Modifier.fillMaxSize()) {
            // Error is checked before loading, so if both flags are set the retry view wins.
            when {
                state.isError -> EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.horizontalPadding),
                    onRetryClick = { onAction(OnboardingAction.RetryAction) }
                )
                state.isLoading -> CircularProgress(Modifier.align(Alignment.Center))
                else -> {
                    val step = state.step
                    // A stepId of 3 renders the title "3/5"; the denominator is fixed in this
                    // string.
                    OnboardingStepContent(recommendedBooksViewModel, step, "${step.stepId}/5", onAction)
                }
            }
        }
    }
}

@Composable
internal fun OnboardingStepContent(
    recommendedBooksViewModel: RecommendedBooksViewModel,
    step: OnboardingStep,
    title: String,
    onAction: (OnboardingAction) -> Unit
) {
    // The when is exhaustive over steps. FinishStep, ValueStep and WelcomeStep ignore the title,
    // and TopicsStep passes its own tags.
    when (step) {
        is FinishStep -> {
            // Book taps and continue become actions instead of calling the openBook callback
            // directly, so navigation goes through the view model and the state's openBook field.
            RecommendedBooksScreen(
                recommendedBooksViewModel,
                { onAction(OnboardingAction.BookAction(it)) },
                { onAction(OnboardingAction.ContinueAction) }
            )
        }
        PreferencesStep -> {
            GenderScreen(title, onAction)
        }
        PushStep -> {
            MediaSourceScreen(title, onAction)
        }
        ReviewStep -> {
            AgeScreen(title, onAction)
        }
        is TopicsStep -> {
            TagsStep(step.tags, title, onAction)
        }
        is ValueStep -> {
            SearchingScreen(step)
        }
        LanguageStep -> {
            LanguageScreen(title, onAction)
        }
        WelcomeStep -> {
            OnboardingActionScreen(onAction)
        }
    }
}
