/*
 * Renders the onboarding offer step, where the user picks one of three CreateChoice values.
 * OnboardingScreen fills StepScreen with a column of three StepButtons. Each button sends
 * OnboardingAction.SelectChoice with CreateChoice.PERSONAL, AUTHOR or BUSINESS through actioner,
 * and skipping sends OnboardingAction.Skip. StepButton turns a drawable resource and a string
 * resource into a clickable button that shows the icon followed by its label.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.w0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.A_2
import androidx.compose.material.w2_2
import androidx.compose.material.x1_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.c_2
import androidx.compose.ui.i_2
import androidx.compose.ui.platform.A1_2

import resources.DrawableResources
import resources.StringResources

import app.reader.theme.SpacingTokens

import io.book.marketplace.R
import io.book.marketplace.ui.feature.onboarding.CreateChoice
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth

/**
 * Holds no state: progress goes to StepScreen unchanged and every user choice leaves through
 * actioner, so the caller decides what each action does.
 */
@Composable
fun OnboardingScreen(
    progress: String,
    actioner: (OnboardingAction) -> Unit,
) {
    // Keyed on actioner, so the skip lambda stays the same instance until the caller supplies a
    // different actioner.
    val skip = remember(actioner) { { actioner.invoke(OnboardingAction.Skip) } }
    StepScreen(
        onSkip = skip,
        header = StringResources.stringResource(R.string.onboarding_welcome),
        title = StringResources.stringResource(R.string.offer_title),
        progress = progress,
        content = {
            Column(
                modifier = x0_2.c(k0_2.h(i_2.a_2.b, vertical = SpacingTokens.medium), 1f),
            ) {
                // Each choice gets its own lambda, remembered and keyed on actioner. The buttons
                // run top to bottom as PERSONAL, AUTHOR, BUSINESS, with a medium spacer between
                // each pair.
                val primaryChoiceActioner =
                    remember(actioner) {
                        { actioner.invoke(OnboardingAction.SelectChoice(CreateChoice.PERSONAL)) }
                    }

                StepButton(
                    onClick = primaryChoiceActioner,
                    iconRes = R.drawable.ic060,
                    labelRes = R.string.offer_personal_choice,
                    modifier = w0_2.a.b(i_2.a_2.b),
                )
                spacerHeight(SpacingTokens.medium)
                val authorChoiceActioner = remember(actioner) {
                    { actioner.invoke(OnboardingAction.SelectChoice(CreateChoice.AUTHOR)) }
                }
                StepButton(
                    onClick = authorChoiceActioner,
                    iconRes = R.drawable.ic059,
                    labelRes = R.string.offer_author_choice,
                    modifier = w0_2.a.b(i_2.a_2.b),
                )
                spacerHeight(SpacingTokens.medium)
                val businessChoiceActioner = remember(actioner) {
                    { actioner.invoke(OnboardingAction.SelectChoice(CreateChoice.BUSINESS)) }
                }
                StepButton(
                    onClick = businessChoiceActioner,
                    iconRes = R.drawable.ic061,
                    labelRes = R.string.offer_business_choice,
                    modifier = w0_2.a.b(i_2.a_2.b),
                )
            }
        },
    )
}

/**
 * Reads the label once to build the identifier string passed along with modifier: the lowercased
 * label after an image_button_ prefix. For example, a label of "Author" gives
 * "image_button_author". Because the label comes from string resources, this identifier changes
 * with the current locale's text.
 */
@Composable
fun StepButton(onClick: () -> Unit, iconRes: Int, labelRes: Int, modifier: i_2) {
    val label = StringResources.stringResource(labelRes)
    A_2.b(
            onClick = onClick,
            modifier = A1_2.a(modifier, "image_button_${label.lowercase()}"),
            shape = x1_2.a_6.current.c,
        ) {
            Column(
                verticalArrangement = e_2.c,
                horizontalAlignment = c_2.a_2.n,
            ) {
                spacerWidth(SpacingTokens.medium)
                // The icon carries no content description; the label text drawn after it is what
                // names the button.
                d0_2.a(painter = DrawableResources.painterResource(iconRes), contentDescription = null)
                spacerWidth(SpacingTokens.medium)
                w2_2.b(
                    text = StringResources.stringResource(labelRes),
                    style = y2_2.b.current.g,
                )
                spacerWidth(SpacingTokens.medium)
            }
        }
}
