/*
 * Builds the onboarding screen that invites the user to start searching: a scrollable column
 * capped at the content width shows an illustration with a styled title and subtitle, then a
 * prompt and a primary button. The screen keeps no state of its own; its only output is a single
 * call of the passed actioner with OnboardingAction.SearchAction when the button is tapped, so the
 * caller decides what happens next.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.times
import app.reader.theme.topInset
import io.book.marketplace.R
import io.book.marketplace.ui.common.isTablet
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import io.book.marketplace.ui.uikit.ContentMaxWidth
import io.book.marketplace.ui.uikit.IllustrationWithText
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import app.reader.theme.SpacingMedium

@Composable
fun OnboardingActionScreen(actioner: (OnboardingAction) -> Unit) {
    // fillMaxSize is applied before verticalScroll, so the column keeps at least the screen height
    // even though scrolling lifts its maximum; that spare height is what SpaceBetween spreads out.
    // The width cap comes after the size modifier and before padding, so padding is taken inside
    // the capped width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .widthIn(max = ContentMaxWidth)
            // Side padding is doubled on large screens
            .padding(
                horizontal = if (isTablet()) 2 * SpacingMedium else SpacingMedium,
                vertical = topInset()
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Empty Spacer takes the first SpaceBetween slot, which pushes the illustration toward the
        // middle and the button block to the bottom when there is spare height; removing it would
        // pin the illustration to the top.
        Spacer(Modifier)

        // buildStyledText gets the title string and a primary-colour SpanStyle, while the
        // description is wrapped as a plain AnnotatedString with no styling.
        IllustrationWithText(
            imageRes = R.drawable.bg_screen_search_our_people,
            title = buildStyledText(
                stringResource(R.string.onboarding_find_people_title),
                SpanStyle(color = MaterialTheme.colors.primary)
            ),
            description = AnnotatedString(stringResource(R.string.onboarding_find_people_subtitle)),
        )

        // Inner column repeats the ContentMaxWidth cap and centring so the prompt and button stay
        // the same width as the content above.
        Column(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .widthIn(max = ContentMaxWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            spacerHeight(SpacingMedium)

            Text(
                text = stringResource(R.string.onboarding_next_step_title),
                style = MaterialTheme.typography.subtitle1,
            )

            spacerHeight(SpacingMedium)

            // The localized label is read once and used both as the button text and as its test
            // tag, so the tag a UI test finds by changes with the device language.
            val buttonText = stringResource(id = R.string.onboarding_next_step_button)
            PrimaryButton(
                text = buttonText,
                onClick = { actioner(OnboardingAction.SearchAction) },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(buttonText),
            )
        }
    }
}
