/*
 * Draws the empty-state view inside a Box. A back button is pinned to the top start corner and
 * sends BackPressedEvent. A column holds an 80 dp image, then a title text and a body text, both
 * from string resources and both centered. As a BoxScope extension it can only be called from a
 * Box content lambda, which supplies align.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.Dimens
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.spacerHeight

@Composable
internal fun BoxScope.ReaderEmptyStateContent(
    onEvent: (ReaderEvent) -> Unit
) {
    // Arguments are positional: two theme colors, the click handler, the modifier and a zero dp
    // value, so their order must match BackButton's parameter list.
    BackButton(
        MaterialTheme.colors.b(),
        MaterialTheme.colors.d(),
        { onEvent(ReaderEvent.BackPressedEvent) },
        Modifier
            .padding(Dimens.spacing)
            .align(Alignment.TopStart),
        0.dp
    )
    Column(
        modifier = Modifier.padding(
            start = Dimens.contentPadding,
            top = Dimens.spacing,
            end = Dimens.contentPadding,
            bottom = Dimens.bottomPadding
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top padding is applied inside the 80 dp size, so it shrinks the drawn image area
        // rather than adding space above it.
        Image(
            painter = painterResource(2131165630),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .padding(top = Dimens.contentPadding)
        )
        spacerHeight(Dimens.contentPadding)
        Text(
            text = stringResource(2131886778),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.f
        )
        spacerHeight(Dimens.spacing)
        Text(
            text = stringResource(2131886779),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.l
        )
    }
}
