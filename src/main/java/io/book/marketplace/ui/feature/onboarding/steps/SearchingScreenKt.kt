/*
 * Shows the onboarding search progress: a circular progress bar with a step image, a percent label
 * and a decorative image, driven by which step (1, 2 or 3) the ValueStep carries. A single
 * Animatable holds the progress fraction across recompositions; each change of step restarts an
 * effect that animates it to that step's milestone, and reading its value during composition
 * redraws the bar and label on every frame. The starting value is chosen so that a screen first
 * shown at a later step begins at that step's starting point rather than at zero.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.bottomInset
import app.reader.theme.topInset
import io.book.marketplace.R
import io.book.marketplace.ui.feature.onboarding.OnboardingState
import io.book.marketplace.ui.uikit.CustomProgressBar
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.ToolbarHeight
import percent.PercentRange
import app.reader.theme.SpacingLarge
import app.reader.theme.SpacingMedium
import app.reader.theme.progressIconColor

@Composable
fun PercentLabel(percent: PercentRange) {
    // Multiplies the fraction by 100 and truncates with toInt, so a value of 0.2399 mid-animation
    // shows as 23% rather than 24%.
    Text(
        text = stringResource(id = R.string.quiz_settings_search_percent, "${(percent.value * 100).toInt()}%"),
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun SearchingScreen(state: OnboardingState.OnboardingStep.ValueStep) {
    val scrollState = rememberScrollState()
    // remember has no key, so this initial value is picked only on first composition; later step
    // changes reuse the same Animatable and animate on from wherever it currently is.
    val progress = remember {
        Animatable(
            initialValue = when (state.value) {
                1 -> 0f
                2 -> 0.24f
                else -> 0.69f
            },
            typeConverter = Float.VectorConverter,
            visibilityThreshold = 0.001f
        )
    }

    // Keyed on the step: when the step changes, the running coroutine is cancelled and the new
    // animateTo starts from the current value, even if the previous animation had not finished.
    LaunchedEffect(state.value) {
        // Steps outside 1 to 3 match no branch, so no animation runs and progress stays at its
        // current value (0.69 if that was the first value seen).
        when (state.value) {
            1 -> progress.animateTo(0.24f, tween(durationMillis = 3000))
            2 -> progress.animateTo(0.69f, tween(durationMillis = 2000))
            3 -> progress.animateTo(1f, tween(durationMillis = 800))
        }
    }

    // Any step other than 2 or 3, including 1, falls back to the first image.
    val imageRes = when (state.value) {
        2 -> R.drawable.bg_screen_onboarding_search_second
        3 -> R.drawable.bg_screen_onboarding_search_last
        else -> R.drawable.bg_screen_onboarding_search_first
    }

    // Top padding adds ToolbarHeight to the inset so the title is not hidden under a toolbar drawn
    // over this screen; SpaceBetween then pins the title to the top and the dots image to the
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(
                top = topInset() + ToolbarHeight,
                bottom = bottomInset(),
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.quiz_settings_search_title),
            modifier = Modifier.padding(horizontal = SpacingLarge),
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            spacerHeight(SpacingMedium)

            // Bar and label are both built from the same progress.value read, so they always show
            // the same frame's fraction.
            CustomProgressBar(
                progress = PercentRange(progress.value),
                icon = painterResource(imageRes),
                iconColor = progressIconColor(MaterialTheme.colors),
                backgroundColor = MaterialTheme.colors.surface,
                modifier = Modifier
                    .padding(SpacingMedium)
                    .size(222.dp)
            )
            spacerHeight(SpacingMedium)

            PercentLabel(percent = PercentRange(progress.value))
        }

        Image(
            painter = painterResource(R.drawable.bg_dots_loaded),
            contentDescription = null,
            modifier = Modifier.padding(top = SpacingMedium),
        )
    }
}
