/*
 * Builds the optional onboarding questions on gender, age range and media source from one generic
 * ChoiceStep. Each question is a list of answer-to-label pairs, shown as full-width buttons under
 * a shared welcome title. A tap sends the matching OnboardingAction carrying the answer, while the
 * step's continue button sends BooksAction and no answer.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.feature.onboarding.model.AgeRange
import io.book.marketplace.domain.feature.onboarding.model.Gender
import io.book.marketplace.domain.feature.onboarding.model.MediaSource
import io.book.marketplace.ui.feature.onboarding.OnboardingAction

/**
 * One answer per button; the step's next button skips the question.
 */
@Composable
private fun <T> ChoiceStep(
    progress: String,
    titleRes: Int,
    choices: List<Pair<T, Int>>,
    onChoice: (T) -> Unit,
    onSkip: () -> Unit,
) {
    // The continue button is wired to onSkip, so leaving a step this way never sends an answer.
    // The question text goes in the subtitle, under the shared welcome title.
    StepScreen(
        onContinue = onSkip,
        title = stringResource(R.string.onboarding_welcome),
        subtitle = stringResource(titleRes),
        progress = progress,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.medium)) {
            // Buttons follow the list order. An empty list leaves only the titles and the continue
            // button.
            choices.forEach { (choice, labelRes) ->
                OutlinedButton(onClick = { onChoice(choice) }, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(labelRes))
                }
            }
        }
    }
}

/**
 * A pick sends GenderAction with the chosen value. Skipping sends BooksAction, the same action the
 * other two questions use.
 */
@Composable
fun GenderScreen(progress: String, actioner: (OnboardingAction) -> Unit) = ChoiceStep(
    progress = progress,
    titleRes = R.string.onboarding_gender_title,
    choices = listOf(
        Gender.MALE to R.string.onboarding_gender_male,
        Gender.FEMALE to R.string.onboarding_gender_female,
        Gender.OTHER to R.string.onboarding_gender_other,
    ),
    onChoice = { actioner(OnboardingAction.GenderAction(it)) },
    onSkip = { actioner(OnboardingAction.BooksAction) },
)

/**
 * Five ranges, shown in list order. A pick sends AgeRangeAction with the chosen range.
 */
@Composable
fun AgeScreen(progress: String, actioner: (OnboardingAction) -> Unit) = ChoiceStep(
    progress = progress,
    titleRes = R.string.onboarding_age_title,
    choices = listOf(
        AgeRange.RANGE_18_24 to R.string.onboarding_age_18_24,
        AgeRange.RANGE_25_34 to R.string.onboarding_age_25_34,
        AgeRange.RANGE_35_44 to R.string.onboarding_age_35_44,
        AgeRange.RANGE_45_54 to R.string.onboarding_age_45_54,
        AgeRange.RANGE_55 to R.string.onboarding_age_55,
    ),
    onChoice = { actioner(OnboardingAction.AgeRangeAction(it)) },
    onSkip = { actioner(OnboardingAction.BooksAction) },
)

/**
 * Six sources, shown in list order. A pick sends MediaSourceSelectedAction with the chosen source.
 */
@Composable
fun MediaSourceScreen(progress: String, actioner: (OnboardingAction) -> Unit) = ChoiceStep(
    progress = progress,
    titleRes = R.string.onboarding_media_source_title,
    choices = listOf(
        MediaSource.FACEBOOK to R.string.onboarding_media_source_facebook,
        MediaSource.TIKTOK to R.string.onboarding_media_source_tiktok,
        MediaSource.INSTAGRAM to R.string.onboarding_media_source_instagram,
        MediaSource.INTERNET to R.string.onboarding_media_source_internet,
        MediaSource.FRIENDS to R.string.onboarding_media_source_friends,
        MediaSource.OTHER to R.string.onboarding_media_source_other,
    ),
    onChoice = { actioner(OnboardingAction.MediaSourceSelectedAction(it)) },
    onSkip = { actioner(OnboardingAction.BooksAction) },
)
