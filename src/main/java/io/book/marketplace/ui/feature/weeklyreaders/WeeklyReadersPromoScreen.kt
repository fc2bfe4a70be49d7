/*
 * Draws the full-screen weekly readers promo and reports everything the user does through one
 * actioner callback, leaving the caller to decide what each action means. The entry point passes
 * the callback unchanged to the content composable. That composable sends PromoAction.Continue as
 * soon as it enters composition, then lays out a top bar with a close button, an illustration, a
 * highlighted title, a settings hint and a primary button. The close button sends Close and the
 * primary button sends Later, so a caller may receive Continue before any user input. The outer
 * column scrolls vertically, so the bottom button stays reachable on short screens.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.common.isTablet
import io.book.marketplace.ui.uikit.ButtonMaxWidth
import io.book.marketplace.ui.uikit.ContentMaxWidth
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import app.reader.theme.Dimens

@Composable
internal fun WeeklyReadersPromoScreen(
    actioner: (PromoAction) -> Unit
) {
    WeeklyReadersPromoScreenContent(actioner)
}

@Composable
internal fun WeeklyReadersPromoScreenContent(
    actioner: (PromoAction) -> Unit
) {
    // The effect is keyed on Unit, so it runs once each time the screen enters composition and not
    // on recomposition. Leaving composition and coming back sends Continue again.
    LaunchedEffect(Unit) { actioner(PromoAction.Continue) }
    Surface {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is empty, the bar uses the background color and it has zero elevation, so
            // only the close icon shows and there is no visible bar edge.
            TopAppBar(
                title = {},
                navigationIcon = { ActionButtonContent(actioner)() },
                backgroundColor = MaterialTheme.colors.background,
                elevation = 0.dp
            )
            // This inner column is capped at ContentMaxWidth and centered by the outer column. On
            // wide screens the illustration and texts stay in a narrow block instead of stretching
            // across the screen.
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.contentPadding)
                    .widthIn(max = ContentMaxWidth)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                spacerHeight(Dimens.contentPadding)
                // The illustration is shown larger on large screens
                Image(
                    painter = painterResource(id = R.drawable.weekly_readers_promo),
                    contentDescription = null,
                    modifier = Modifier.size(if (isTablet()) 320.dp else 200.dp)
                )
                spacerHeight(Dimens.contentPadding)
                // The title is passed to buildStyledText together with a primary-color SpanStyle,
                // and the result is drawn centered in h4.
                val title = stringResource(id = R.string.readers_of_the_week)
                Text(
                    text = buildStyledText(title, SpanStyle(color = MaterialTheme.colors.primary)),
                    modifier = Modifier.widthIn(max = ContentMaxWidth),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
                spacerHeight(Dimens.contentPadding)
                // The hint tells the user where the screen can be shown again, and it is drawn
                // centered in body1 under the same width cap as the title.
                val subtitle = stringResource(id = R.string.you_can_show_this_screen_in_settings)
                Text(
                    text = subtitle,
                    modifier = Modifier.widthIn(max = ContentMaxWidth),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
            val buttonText = stringResource(id = R.string.action_continue)
            // The button sends Later. Continue is sent only by the effect above. The button
            // never shows a loading state.
            PrimaryButton(
                text = buttonText,
                onClick = { actioner(PromoAction.Later) },
                modifier = Modifier
                    .padding(Dimens.contentPadding)
                    .widthIn(max = ButtonMaxWidth)
                    .fillMaxWidth()
            )
        }
    }
}
