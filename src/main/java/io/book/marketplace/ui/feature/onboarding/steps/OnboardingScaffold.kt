/*
 * Lays out one onboarding step: StepScreen stacks a top bar, a subtitle and a scrollable,
 * width-capped content column inside a full-screen Box, then draws the continue button over that
 * column at the bottom centre. Callers supply the title, subtitle, progress text and content
 * lambda. The button only calls onContinue, and neither composable holds state beyond the scroll
 * position. Because the button overlays the list rather than sitting below it, the scroll column
 * ends with extra space so its last items can still scroll clear.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import app.reader.theme.screenHorizontalPadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.contentSpacing
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ButtonMaxWidth
import io.book.marketplace.ui.uikit.ContentMaxWidth
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.ButtonHeight
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.DefaultSpacing

/**
 * A Box rather than a Row lets the title centre on the full bar width instead of on the space left
 * beside the progress label, which is pinned to the end edge.
 */
@Composable
fun StepTopBar(
    title: String,
    progress: String
) {
    // Zero elevation and the background colour make the bar blend into the screen.
    TopAppBar(
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            Text(
                text = progress,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = DefaultSpacing),
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * The outer Box lets the button be aligned to BottomCenter on top of the Column, which fills the
 * screen and spaces its children by contentSpacing().
 */
@Composable
fun StepScreen(
    onContinue: () -> Unit,
    title: String,
    subtitle: String,
    progress: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(contentSpacing()),
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = screenHorizontalPadding(),
                    top = DefaultSpacing,
                    end = screenHorizontalPadding()
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StepTopBar(
                title = title,
                progress = progress
            )

            Text(
                text = subtitle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

            // weight(1f) gives this column all height left after the bar and subtitle, so only the
            // content scrolls; widthIn before fillMaxWidth caps it at ContentMaxWidth on wide
            // screens while filling narrower ones.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .widthIn(max = ContentMaxWidth)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                content()
                // Together with the next spacer this reserves contentSpacing() plus ButtonHeight
                // at the end of the scrolled content.
                spacerHeight(contentSpacing())
                // Keeps the last items reachable above the button drawn over the list
                spacerHeight(ButtonHeight)
            }
        }

        // The resolved label doubles as the button's test tag, so tests find the button by its
        // localized text.
        val nextText = stringResource(R.string.next_action_title)
        // Declared after the Column so it draws above it; padding comes before align so the button
        // stays contentSpacing() away from the screen edges.
        PrimaryButton(
            text = nextText,
            onClick = onContinue,
            modifier = Modifier
                .padding(contentSpacing())
                .align(Alignment.BottomCenter)
                .widthIn(max = ButtonMaxWidth)
                .fillMaxWidth()
                .testTag(nextText)
        )
    }
}
