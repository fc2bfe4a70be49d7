/*
 * Builds the features step of onboarding: a StepScreen whose content is a column of five tappable
 * cards, each wired to its own callback object built from a number and the shared actioner. The
 * continue button gets a callback built the same way. Every callback is remembered with actioner
 * as the key, so the same instance is reused across recompositions and rebuilt only when a
 * different actioner is passed. StepButton renders each card from a string resource id.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.callbacks.ScreenOpenCallback
import io.book.marketplace.R
import io.book.marketplace.ui.common.bookslist.NavigationCallbackLambda
import io.book.marketplace.ui.feature.appIcons.AppIconsSelectionAction
import io.book.marketplace.ui.feature.authorization.TertiaryChoiceCallback
import io.book.marketplace.ui.feature.authorization.signupwelcome.ScreenSelectionLambda
import io.book.marketplace.ui.feature.bookreview.review.ReviewSelectAction
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import tags.toTestTag
import app.reader.theme.DefaultSpacing

/**
 * progress is passed through unchanged to the top bar, and actioner is handed to each callback
 * object below, which is then used directly as an onClick of type () -> Unit.
 */
@Composable
fun FeaturesStepScreen(
    actioner: (OnboardingAction) -> Unit,
    progress: String
) {
    // Keying on actioner keeps one instance across recompositions, so StepScreen is not handed a
    // new onClick each time, while a new actioner still produces a fresh callback.
    val onContinue = remember(actioner) {
        ScreenSelectionLambda(
            14,
            actioner
        )
    }
    StepScreen(
        onContinue = onContinue,
        title = stringResource(R.string.onboarding_header),
        subtitle = stringResource(R.string.onboarding_subheader),
        progress = progress
    ) {

        // The vertical padding adds DefaultSpacing above the first card and below the last, on top
        // of the spacing StepScreen places between its children.
        Column(
            verticalArrangement = Arrangement.spacedBy(DefaultSpacing),
            modifier = Modifier.padding(vertical = DefaultSpacing)
        ) {
            // Resolved here only to build the test tag; StepButton resolves the same resource
            // again from textResId.
            val progressLabel = stringResource(R.string.onboarding_book_progress_title)
            // Each card's callback below follows the same remember(actioner) pattern as
            // onContinue.
            val onBookProgressSelect = remember(actioner) {
                TertiaryChoiceCallback(
                    13,
                    actioner
                )
            }
            // Only this card carries a test tag, derived from its label through toTestTag().
            StepButton(
                textResId = R.string.onboarding_book_progress_title,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(progressLabel.toTestTag()),
                onClick = onBookProgressSelect,
            )

            val onDiarySelect = remember(actioner) {
                ScreenOpenCallback(
                    14,
                    actioner
                )
            }
            StepButton(
                textResId = R.string.onboarding_personal_diary_title,
                modifier = Modifier.fillMaxWidth(),
                onClick = onDiarySelect,
            )

            val onReviewSelect = remember(actioner) {
                ReviewSelectAction(
                    9,
                    actioner
                )
            }
            StepButton(
                textResId = R.string.onboarding_book_review_title,
                modifier = Modifier.fillMaxWidth(),
                onClick = onReviewSelect,
            )

            val onCustomAppIconsClick = remember(actioner) {
                AppIconsSelectionAction(
                    11,
                    actioner
                )
            }
            StepButton(
                textResId = R.string.onboarding_app_icons_title,
                modifier = Modifier.fillMaxWidth(),
                onClick = onCustomAppIconsClick,
            )

            // This is the last card, and like the others it fills the width of the column that
            // StepScreen caps at ContentMaxWidth.
            val onFontsDrawerClick = remember(actioner) {
                NavigationCallbackLambda(
                    13,
                    actioner
                )
            }
            StepButton(
                textResId = R.string.onboarding_reader_fonts_title,
                modifier = Modifier.fillMaxWidth(),
                onClick = onFontsDrawerClick,
            )
        }
    }
}

/**
 * This uses the clickable Card overload, which needs the ExperimentalMaterialApi opt-in. The
 * caller's modifier sets the width and any test tag, while the label height is fixed here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StepButton(
    onClick: () -> Unit,
    @StringRes textResId: Int,
    modifier: Modifier
) {
    // Because Card takes onClick itself, the whole card surface is the touch target, shaped by the
    // theme's large shape.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large
    ) {
        // Fixed-height card with the label centred vertically inside it
        Text(
            text = stringResource(textResId),
            modifier = Modifier
                .height(64.dp)
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
