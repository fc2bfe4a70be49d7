/*
 * Draws one community gift as a row: a left column with a gift icon, the bonus amount and a
 * caption built from the gift title, then a button on the right. The button's style and label come
 * from isDone, a MutableState that the caller owns. Reading its value during composition makes
 * Compose redraw the row when it changes, such as when CommunityGiftDoneDelayCoroutine sets it to
 * true after two seconds. Both buttons call the same onClick.
 */
package io.book.marketplace.ui.feature.gifts.uicomponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.ButtonHeight
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
fun CommunityGiftItemContent(
    onClick: () -> Unit,
    gift: CommunityGift,
    isDone: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.padding(SpacingTokens.lg),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weight 1 gives the text column all the width left after the spacer and button, so long
        // captions wrap instead of pushing the button out.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so it has no content description.
                Image(
                    painterResource(R.drawable.ic_default_gift), null,
                    Modifier.size(24.dp),
                )
                // Inserts gift.bonus into the plus_coins format string.
                Text(
                    stringResource(R.string.plus_coins, gift.bonus),
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.padding(horizontal = SpacingTokens.sm),
                    textAlign = TextAlign.Center
                )
            }
            spacerHeight(SpacingTokens.sm)
            Text(
                stringResource(R.string.you_have_been_given_a_number_of_coins, gift.title),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption,
            )
        }
        spacerWidth(SpacingTokens.lg)
        // The button switches once the delayed "done" state is set
        if (isDone.value) {
            // In the done state the primary button is shown, and its 72 dp minimum width keeps a
            // short label from making it too small.
            ButtonKit.PrimaryButton(
                text = stringResource(R.string.needs_continue),
                onClick = onClick,
                modifier = Modifier.widthIn(min = 72.dp),
                height = ButtonHeight
            )
        } else {
            // Before the done state, a ghost button with the thank-you label is shown and calls
            // the same onClick.
            ButtonKit.GhostTextButton(
                text = stringResource(R.string.thank_you_so_much),
                onClick = onClick,
                modifier = Modifier.widthIn(min = 72.dp),
                height = ButtonHeight
            )
        }
    }
}
