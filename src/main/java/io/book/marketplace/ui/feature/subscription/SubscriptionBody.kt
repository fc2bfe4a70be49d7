/*
 * Draws the subscription placeholder screen: a scrolling column with an image and two centered
 * texts above an elevated bottom bar holding one confirm button. The weighted upper column takes
 * all the height the bar leaves, so the bar stays at the bottom however long the text is. The only
 * action sent to actioner is ConfirmAction, which the handler acts on only while state holds an
 * error.
 */
package io.book.marketplace.ui.feature.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight

@Composable
internal fun SubscriptionBody(
    actioner: (SubscriptionAction) -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.background, shape = RectangleShape)
            .fillMaxSize()
    ) {
        // Remembered so scroll position survives recomposition; it belongs to the inner column
        // only, leaving the bottom bar outside the scrolled area.
        val scrollState = rememberScrollState()

        // weight(1f) gives this column the height left after the bottom bar is measured, so
        // verticalScroll has a bounded viewport and long text scrolls inside it instead of pushing
        // the bar off screen. Padding sits before verticalScroll, so it insets the viewport rather
        // than scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = SpacingTokens.screenPadding)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            spacerHeight(SpacingTokens.topSpacing)

            // Null contentDescription leaves the image out of accessibility announcements; clip
            // rounds the 80dp square to 24dp corners.
            Image(
                painter = painterResource(R.drawable.ic_subscription_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(24.dp))
            )

            // Vertical padding separates this heading from both the image above and the body text
            // below.
            Text(
                text = stringResource(R.string.subscription_placeholder_description),
                modifier = Modifier.padding(vertical = SpacingTokens.screenPadding),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

            Text(
                text = stringResource(R.string.subscription_placeholder_text_1),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }

        // Elevated bottom bar holding the action button
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Sends ConfirmAction on every tap; the handler ignores it unless an error is in
                // state.
                PrimaryButton(
                    text = stringResource(R.string.confirm),
                    onClick = {
                        actioner(SubscriptionAction.ConfirmAction)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = UiTokens.buttonHeight)
                        .align(Alignment.BottomCenter)
                        .padding(SpacingTokens.screenPadding)
                )
            }
        }
    }
}
