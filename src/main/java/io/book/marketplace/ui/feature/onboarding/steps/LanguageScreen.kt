/*
 * Renders the language step of onboarding as a StepScreen whose content is a centered row with one
 * LanguageItem each for Language.EN and Language.ES. Clicking an item sends
 * OnboardingAction.LanguageAction with that language to actioner. Continuing sends
 * OnboardingAction.BooksAction. Every item is drawn with selected = false, so no choice is
 * highlighted here.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.reader.theme.SpacingTokens

import io.book.marketplace.R
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import io.book.marketplace.ui.uikit.LanguageItem
import io.book.marketplace.ui.uikit.getLanguageIconRes
import io.book.marketplace.ui.uikit.getLanguageLabelRes
import io.book.marketplace.ui.uikit.spacerHeight

/**
 * Holds no state: progress goes to StepScreen unchanged and all user input leaves through
 * actioner.
 */
@Composable
fun LanguageScreen(progress: String, actioner: (OnboardingAction) -> Unit) {
    val languages = listOf(Language.EN, Language.ES)
    // Keyed on actioner, so StepScreen gets the same onContinue lambda across recompositions until
    // a new actioner arrives.
    val skip = remember(actioner) { { actioner(OnboardingAction.BooksAction) } }

    StepScreen(
        onContinue = skip,
        title = stringResource(R.string.onboarding_welcome),
        subtitle = stringResource(R.string.device_language),
        progress = progress,
        content = {
            spacerHeight(SpacingTokens.large)
            Row(
                horizontalArrangement = Arrangement.spacedBy(SpacingTokens.medium),
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                languages.forEach { language ->
                    val languageLabelRes = language.getLanguageLabelRes()
                    val languageIconRes = language.getLanguageIconRes()
                    // Each of the two loop iterations keeps its own cached lambda. The lambda
                    // takes the language from LanguageItem's callback rather than capturing the
                    // loop variable.
                    val languageActioner = remember(actioner) {
                        { selected: Language -> actioner(OnboardingAction.LanguageAction(selected)) }
                    }
                    LanguageItem(
                        textRes = languageLabelRes,
                        iconRes = languageIconRes,
                        language = language,
                        selected = false,
                        onLanguageClicked = languageActioner,
                    )
                }
            }
            spacerHeight(SpacingTokens.medium)
        },
    )
}
