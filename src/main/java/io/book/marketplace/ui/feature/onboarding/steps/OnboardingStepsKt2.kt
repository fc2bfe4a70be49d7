/*
 * Renders the tag-picking onboarding step: TagsStep gives StepScreen a continue callback and a
 * wrapping row of pill-shaped TagButtons, one per tag. Every click goes through the single
 * actioner as an OnboardingAction, with TagAction carrying the clicked tag and BooksAction sent on
 * continue. Callbacks are remembered, keyed on their inputs, so recomposition reuses them.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import io.book.marketplace.ui.feature.onboarding.OnboardingAction
import io.book.marketplace.ui.feature.onboarding.TagSelection
import app.reader.theme.SpacingTokens

@Composable
fun TagButton(
    onClick: () -> Unit,
    tag: TagSelection,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(percent = 50),
        content = { TagItemContent(onClick, tag) },
    )
}

@Composable
fun TagsStep(
    tags: List<TagSelection>,
    progress: String,
    actioner: (OnboardingAction) -> Unit,
) {
    StepScreen(
        onContinue = remember(actioner) { { actioner(OnboardingAction.BooksAction) } },
        title = stringResource(id = 2131887134),
        subtitle = stringResource(id = 2131887108),
        progress = progress,
        content = {
            FlowRow(
                modifier = Modifier.padding(vertical = SpacingTokens.tagsVerticalPadding).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.tagRowSpacing),
                content = {
                    tags.forEach { tag ->
                        TagButton(
                            onClick = remember(actioner, tag) { { actioner(OnboardingAction.TagAction(tag)) } },
                            tag = tag,
                            modifier = Modifier.padding(horizontal = SpacingTokens.tagHorizontalPadding),
                        )
                    }
                },
            )
        },
    )
}
