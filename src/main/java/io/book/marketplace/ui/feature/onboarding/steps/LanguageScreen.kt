package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.c_2
import androidx.compose.ui.i_2

import resources.StringResources

import app.reader.theme.SpacingTokens

import io.book.marketplace.R
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import io.book.marketplace.ui.uikit.LanguageItem
import io.book.marketplace.ui.uikit.getLanguageIconRes
import io.book.marketplace.ui.uikit.getLanguageLabelRes
import io.book.marketplace.ui.uikit.spacerWidth

@Composable
fun LanguageScreen(progress: String, actioner: (OnboardingAction) -> Unit) {
    // Only these two languages are offered, and list order sets chip order.
    val languages = listOf(Language.EN, Language.ES)
    val skip = remember(actioner) { { actioner(OnboardingAction.Skip) } }

    StepScreen(
        onSkip = skip,
        header = StringResources.stringResource(R.string.onboarding_welcome),
        title = StringResources.stringResource(R.string.device_language),
        progress = progress,
        content = {
            spacerWidth(SpacingTokens.large)
            Row(
                horizontalArrangement = e_2.g(SpacingTokens.medium),
                modifier = a(i_2.a_2.b, c_2.a_2.n),
            ) {
                languages.forEach { language ->
                    val languageLabelRes = getLanguageLabelRes(language)
                    val languageIconRes = getLanguageIconRes(language)
                    // The handler takes the chosen language as an argument rather than capturing
                    // the loop variable. Keying on actioner keeps it stable across recompositions.
                    val languageActioner = remember(actioner) {
                        { selected: Language -> actioner(OnboardingAction.SelectLanguage(selected)) }
                    }
                    // isChecked is always false, so no chip is ever shown as selected on this
                    // step.
                    LanguageItem(
                        textRes = languageLabelRes,
                        iconRes = languageIconRes,
                        language = language,
                        selected = false,
                        onLanguageClicked = languageActioner,
                    )
                }
            }
            spacerWidth(SpacingTokens.medium)
        },
    )
}
