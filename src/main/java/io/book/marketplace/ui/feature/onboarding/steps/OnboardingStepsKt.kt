/*
 * Builds the onboarding step screen: a back action, a localized title and description, the
 * progress text, and a column of six full-width cards that each send an Open action for one
 * onboarding target. All user input goes out through the single actioner callback, so the caller
 * decides what Back and each Open do. StepButton draws each card as an icon and label in a
 * fixed-height row, and tags the card for UI tests.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import io.book.marketplace.ui.feature.onboarding.OnboardingTarget
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens
import tags.testTagFor

@Composable
fun OnboardingScreen(
    actioner: (OnboardingAction) -> Unit,
    progress: String
) {
    // The arguments are positional, so their order must match StepScreen's parameters: the back
    // handler first, then title, description, progress and finally the card column as trailing
    // content.
    StepScreen(
        { actioner(OnboardingAction.Back) },
        stringResource(R.string.onboarding_steps_title),
        stringResource(R.string.onboarding_steps_description),
        progress
    ) {
        // Vertical padding and spacedBy both use the medium token, so the gap between cards equals
        // the gap above the first card and below the last.
        Column(
            modifier = androidx.compose.ui.Modifier.padding(vertical = SpacingTokens.medium),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                SpacingTokens.medium
            )
        ) {
            // The cards appear top to bottom in call order, and each one's click wraps its own
            // OnboardingTarget in OnboardingAction.Open. Reordering these calls reorders the list
            // without changing which target each card opens.
            StepButton(
                text = R.string.onboarding_step_appicons,
                icon = R.drawable.palette,
                onClick = { actioner(OnboardingAction.Open(OnboardingTarget.AppIcons)) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 1f)
            )
            StepButton(
                text = R.string.onboarding_step_bookslist,
                icon = R.drawable.history_edu,
                onClick = { actioner(OnboardingAction.Open(OnboardingTarget.BooksList)) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 1f)
            )
            StepButton(
                text = R.string.onboarding_step_settings,
                icon = R.drawable.settings,
                onClick = { actioner(OnboardingAction.Open(OnboardingTarget.Settings)) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 1f)
            )
            StepButton(
                text = R.string.onboarding_step_authorprofile,
                icon = R.drawable.face_5,
                onClick = { actioner(OnboardingAction.Open(OnboardingTarget.AuthorProfile)) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 1f)
            )
            StepButton(
                text = R.string.onboarding_step_at,
                icon = R.drawable.search,
                onClick = { actioner(OnboardingAction.Open(OnboardingTarget.AudioPlayer)) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 1f)
            )
            StepButton(
                text = R.string.onboarding_step_settings_list,
                icon = R.drawable.info,
                onClick = { actioner(OnboardingAction.Open(OnboardingTarget.SettingsList)) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 1f)
            )
        }
    }
}

/**
 * The opt-in is required because this code uses the Material Card overload that takes onClick,
 * which is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StepButton(
    onClick: () -> Unit,
    text: Int,
    icon: Int,
    modifier: androidx.compose.ui.Modifier
) {
    // The test tag is built from the resolved label string, not the resource id. Editing or
    // translating that string therefore changes the tag that UI tests must look up.
    Card(
        onClick = onClick,
        modifier = modifier
            .height(64.dp)
            .testTag(testTagFor(stringResource(text))),
        shape = MaterialTheme.shapes.large
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier.padding(horizontal = SpacingTokens.medium),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // The icon has no content description, so accessibility services read only the label
            // text next to it.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(size = 48.dp)
            )
            spacerHeight(SpacingTokens.medium)
            Text(
                text = stringResource(text),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
