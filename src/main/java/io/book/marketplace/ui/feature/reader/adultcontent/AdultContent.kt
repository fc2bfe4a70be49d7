/*
 * Composable building blocks for a locked adult-content view. A row-scoped button label, a padlock
 * illustration, a centred title and a centred body text each read their text or image from app
 * resources. The RowScope and ColumnScope receivers mean each piece can only be called inside a
 * Row or Column, so the caller decides the layout.
 */
package io.book.marketplace.ui.feature.reader.adultcontent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.utils.ui.buildStyledText

@Composable
internal fun RowScope.GhostButtonLabel() {
    Text(text = stringResource(
            R.string.enter_18_stars
        )
    )
}

@Composable
internal fun ColumnScope.IllustrationImage() {
    // A null contentDescription makes accessibility services treat the 80dp padlock as decorative.
    Image(
        painter = painterResource(
            R.drawable.ic_locked_padlock
        ),
        contentDescription = null,
        modifier = Modifier.size(80.dp)
    )
}

@Composable
internal fun ColumnScope.AdultContentTitle() {
    // The title string goes through buildStyledText with a span in the theme's onSurface colour,
    // so the title follows the current theme.
    val title = buildStyledText(
        stringResource(R.string.adult_content),
        SpanStyle(color = MaterialTheme.colors.onSurface)
    )

    Text(
        text = title,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6
    )
}

@Composable
internal fun ColumnScope.AdultContentBody() {
    Text(
        text = stringResource(
            R.string.adult_content_body
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2
    )
}
