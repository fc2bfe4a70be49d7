/*
 * Renders the store part of the reader paywall: a list of weekly coin subscriptions, then a
 * chapter discount row and the user's coin balance. PaywallContent stacks SubscriptionList above
 * two divider rows, and SubscriptionList draws one SubscriptionItem card per subscription,
 * highlighting the one with the largest weekly coin total. User actions leave these composables
 * only as StoreEvent values passed to the caller's callback: BackRequested from the header button
 * and SubscriptionSelected from a card. The only thing held across recompositions is the
 * remembered click lambdas; everything shown comes from StoreState and the subscription list.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.domain.feature.replenishment.model.Subscription
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerHeightScoped
import io.book.marketplace.ui.uikit.spacerWidthScoped

/**
 * Small pill-shaped label fixed at 16dp high, used for the bonus percentage on a subscription
 * card.
 */
@Composable
fun BonusBadge(text: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.height(16.dp),
        shape = CircleShape,
        color = MaterialTheme.colors.primary,
        content = { Text(text = text) },
    )
}

/**
 * Draws one fixed-height (76dp) clickable card: icon, coin totals on the left, price block on the
 * right. When selected, the card gets a 2dp primary border and the price block is filled with the
 * primary color.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionItem(
    index: Int,
    subscription: Subscription,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = onClick,
        modifier = modifier
            .height(76.dp),
        shape = MaterialTheme.shapes.large,
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colors.primary) else null,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            spacerWidthScoped(SpacingTokens.medium)
            // The icon is picked from index alone, and the caller passes a 1-based index.
            // Multiples of 3 are tested first, so 3 and 6 give the ruble icon, 2 and 4 the coin
            // icon, and 1 and 5 the question mark.
            val currencyIconRes = when {
                index % 3 == 0 -> R.drawable.baseline_currency_ruble_24
                index % 2 == 0 -> R.drawable.baseline_monetization_on_24
                else -> R.drawable.baseline_question_mark_24
            }
            Image(
                painter = painterResource(id = currencyIconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
            spacerWidthScoped(SpacingTokens.medium)
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.common_coins_count, subscription.weeklyCoinsConfig.coinsTotal),
                        style = MaterialTheme.typography.h6,
                    )
                    spacerWidthScoped(SpacingTokens.small)
                    // The badge appears only for a positive bonus, so a zero or negative
                    // bonusPercent shows no badge.
                    if (subscription.weeklyCoinsConfig.bonusPercent > 0) BonusBadge(text = "+${subscription.weeklyCoinsConfig.bonusPercent}%")
                }
                spacerHeightScoped(SpacingTokens.extraSmall)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The old coin count is struck through next to the new total to show the
                    // change against coinsOld.
                    Text(
                        text = stringResource(R.string.common_coins_count, subscription.weeklyCoinsConfig.coinsOld),
                        color = MaterialTheme.colors.secondary,
                        textDecoration = TextDecoration.LineThrough,
                        style = MaterialTheme.typography.caption,
                    )
                    spacerWidthScoped(SpacingTokens.small)
                    Text(
                        text = stringResource(R.string.thallium_msg_every_week),
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
            // The weighted spacer takes all spare width, pushing the price column to the card's
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            // fillMaxHeight makes the background cover the full 76dp card height, and
            // wrapContentHeight then centres the texts vertically within it. The minimum width
            // keeps the block from shrinking for short prices.
            Column(
                modifier = Modifier
                    .background(if (selected) MaterialTheme.colors.primary else Color.Transparent)
                    .defaultMinSize(minWidth = 76.dp)
                    .fillMaxHeight()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The price comes from the subscription's main phase.
                Text(
                    text = subscription.getMainPhase().formattedPrice,
                    modifier = Modifier.padding(horizontal = SpacingTokens.small),
                    color = if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.button,
                )
                spacerHeightScoped(SpacingTokens.extraSmall)
                Text(
                    text = stringResource(R.string.billy_msg_per_week),
                    color = if (selected) {
                        MaterialTheme.colors.onPrimary
                    } else {
                        MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
                    },
                    style = MaterialTheme.typography.overline,
                )
            }
        }
    }
}

/**
 * Header row with a title and button, followed by one SubscriptionItem per subscription spaced by
 * SpacingTokens.small. Clicks are turned into StoreEvent values for onClick.
 */
@Composable
fun SubscriptionList(
    subscriptions: List<Subscription>,
    onClick: (StoreEvent) -> Unit,
) {
    Column(
        modifier = Modifier.defaultMinSize(minHeight = UiTokens.minHeight),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the title take the width left over by the button and end with an
            // ellipsis on one line instead of pushing the button out.
            Text(
                text = stringResource(R.string.billy_msg_buy_coins),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6,
            )
            // Remembered against onClick so the same lambda instance is reused across
            // recompositions while the callback is unchanged.
            val onSelectBalance = remember(onClick) { { onClick(StoreEvent.BackRequested) } }
            Button(onSelectBalance) {
                Text(text = stringResource(R.string.billy_msg_buy_coins))
            }
        }
        spacerHeight(SpacingTokens.medium)
        Column(verticalArrangement = Arrangement.Absolute.spacedBy(SpacingTokens.small)) {
            // The highlighted card is the one with the most weekly coins; maxByOrNull returns the
            // first of equal maxima and null for an empty list, in which case no items are drawn
            // anyway.
            val maxWeeklyCoinSubscription = subscriptions.maxByOrNull { it.weeklyCoinsConfig.coinsTotal }
            for ((index, subscription) in subscriptions.withIndex()) {
                // Keyed on both subscription and onClick, so the lambda is rebuilt only when
                // either changes, not on every recomposition.
                val onClickSubscriptionItem = remember(
                    key1 = subscription,
                    key2 = onClick,
                ) {
                    { onClick(StoreEvent.SubscriptionSelected(subscription)) }
                }
                // Selection is decided by comparing subscription offers, so any card whose offer
                // equals the top subscription's offer is also shown as selected.
                SubscriptionItem(
                    index = index + 1,
                    subscription = subscription,
                    onClick = onClickSubscriptionItem,
                    selected = subscription.getSubscriptionOffer() == maxWeeklyCoinSubscription?.getSubscriptionOffer(),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Lays out the whole store section centred in a column padded on start, top and end. The bottom
 * gap comes from the trailing spacer.
 */
@Composable
fun PaywallContent(
    state: StoreState,
    subscriptions: List<Subscription>,
    actioner: (StoreEvent) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .padding(start = SpacingTokens.medium, top = SpacingTokens.medium, end = SpacingTokens.medium)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        spacerHeight(SpacingTokens.small)
        SubscriptionList(
            subscriptions = subscriptions,
            onClick = actioner,
        )
        spacerHeight(SpacingTokens.large)
        // The Box lays its children on top of each other: the divider sits at the top edge and the
        // banner is aligned to the centre-right. The minimum height gives the row a fixed size
        // even when the banner is small.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = UiTokens.minHeight)
                .fillMaxWidth(),
        ) {
            // Medium content alpha is provided only around the Divider, so the banner beside it
            // keeps the normal alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Divider()
            }
            ChapterDiscountBanner(
                chapter = state.chapterMetadata,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
        spacerHeight(SpacingTokens.small)
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = UiTokens.minHeight)
                .fillMaxWidth(),
        ) {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Divider()
            }
            // Shows the user's current coin balance from state, laid out on the right like the
            // banner row above it.
            Text(
                text = stringResource(R.string.common_coins_count, state.coinsBalance),
                modifier = Modifier.align(Alignment.CenterEnd),
                style = MaterialTheme.typography.body2,
            )
        }
        spacerHeight(SpacingTokens.medium)
    }
}
