/*
 * Lays out one support option row: a fixed-size icon, a title above a dimmed subtitle, and a
 * forward arrow held at the right edge.
 */
package io.book.marketplace.ui.feature.contactsupport

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
internal fun SupportBodyContent(
    @StringRes title: Int,
    @StringRes subTitle: Int,
    @DrawableRes leadingIcon: Int,
) {
    // Vertical centering keeps the 60 dp icon and the arrow aligned with the two-line text column.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(SpacingTokens.medium).fillMaxWidth(),
    ) {
        // A null contentDescription marks the icon as decorative, since the title text beside it
        // names the option.
        Image(
            painter = painterResource(id = leadingIcon),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
        )
        spacerWidth(SpacingTokens.large)

        Column {
            Text(text = stringResource(id = title), style = MaterialTheme.typography.h6)
            spacerHeight(SpacingTokens.small)
            // Providing medium alpha makes SupportTitleContent draw the subtitle dimmer than the
            // title. Material Text reads LocalContentAlpha when no color is passed.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                SupportTitleContent(subTitle)
            }
        }
        // The weighted spacer takes all leftover width, so the arrow sits at the end of the row
        // however short the text is.
        Spacer(modifier = Modifier.weight(1f))
        // Back arrow turned around to point forward
        Icon(
            painter = painterResource(id = R.drawable.res_arrow_back),
            contentDescription = null,
            modifier = Modifier.rotate(180f),
            tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        )
    }
}
