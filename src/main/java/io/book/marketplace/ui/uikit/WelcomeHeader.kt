/*
 * Renders a centred heading of two texts, a styled title over a dimmer subtitle. Both come from
 * the sign-up welcome resources unless the caller passes its own.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.reader.theme.SpacingTokens
import io.book.marketplace.R

/**
 * The sign-in screens' title and subtitle, centred; without arguments it shows the sign-up welcome.
 */
@Composable
fun WelcomeHeader(
    modifier: Modifier = Modifier,
    title: AnnotatedString = AnnotatedString(stringResource(R.string.title_signup_welcome)),
    subtitle: String = stringResource(R.string.title_signup_welcome_subtitle),
) {
    // spacedBy puts the small gap only between the two texts, not above or below them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is an AnnotatedString, so callers can style parts of it; the default wraps a
        // plain resource string.
        Text(text = title, style = MaterialTheme.typography.h5, textAlign = TextAlign.Center)
        // The subtitle takes the current content colour at medium alpha, so it follows the colour
        // the parent provides while reading as secondary.
        Text(
            text = subtitle,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
            color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)
        )
    }
}
