/*
 * Wraps the Material progress indicators in the app's styling: a thin, rounded linear bar driven
 * by a PercentRange, and a padded, centred spinner.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import percent.PercentRange
import app.reader.theme.SpacingTokens
import app.reader.theme.progressTrack

/**
 * Bar thickness in dp; clipping to CircleShape rounds the ends of this strip.
 */
private const val BAR_HEIGHT = 2

/**
 * progress.value is passed straight through, so it follows LinearProgressIndicator's 0 to 1 range.
 */
@Composable
fun LinearProgress(
    progress: PercentRange,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    trackColor: Color = MaterialTheme.colors.progressTrack
) = LinearProgressIndicator(
    progress = progress.value,
    modifier = modifier
        .clip(CircleShape)
        .height(BAR_HEIGHT.dp),
    color = color,
    backgroundColor = trackColor
)

/**
 * Adds section spacing on every side of the caller's modifier before the spinner is centred.
 */
@Composable
fun CircularProgress(
    modifier: Modifier = Modifier
) = Box(
    modifier.padding(SpacingTokens.sectionSpacing)
) {
    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
}
