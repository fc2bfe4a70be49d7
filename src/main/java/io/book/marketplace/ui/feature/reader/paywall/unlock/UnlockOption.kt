/*
 * Renders one fixed-height, elevated card for an UnlockItem, and the whole card sends taps to
 * onClick. For the ADS unlock way, a small pill badge sits in the top-end corner; every other way
 * shows no badge. For all items, a column pinned to the bottom centre stacks an icon beside the
 * amount, a subtitle, and a full-width coloured strip labelled by the item. Every image, string
 * and colour comes from the item's fields, so the composable holds no state.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.Spacing
import io.book.marketplace.ui.uikit.spacerWidth

/**
 * Shared card height; it is applied after the caller's modifier, so the caller controls width and
 * outer constraints while this sets the requested height.
 */
internal val ItemHeight = 138.dp

@Composable
internal fun UnlockOption(
    item: UnlockItem,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Surface(
        modifier = modifier.height(ItemHeight),
        shape = MaterialTheme.shapes.large,
        elevation = Spacing.small,
    ) {
        // Material Surface passes its minimum size down to this Box, so the clickable area covers
        // the whole card, and the Surface shape clips the ripple.
        Box(
            modifier = Modifier.clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            // Only ADS draws the badge; every other unlock way falls through to Unit and draws
            // nothing here.
            when (item.unlockWay) {
                UnlockItem.UnlockWay.ADS -> {
                    // A 16dp height with 8dp corners makes the badge's short ends full
                    // semicircles.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(SpacingTokens.small)
                            .background(MaterialTheme.colors.onBackground, RoundedCornerShape(8.dp))
                            .height(16.dp)
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = SpacingTokens.xSmall),
                            text = stringResource(
                                id = R.string.chapter_unlock_watch_ad_btn
                            ),
                            color = MaterialTheme.colors.surface,
                            style = MaterialTheme.typography.overline
                        )
                    }
                }

                else -> Unit
            }
            // Declared after the badge, so this column draws above it if a small card makes them
            // overlap.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(id = item.unlockItemImageRes),
                        null,
                        modifier = Modifier.size(24.dp)
                    )
                    spacerWidth(SpacingTokens.small)
                    Text(
                        text = item.amount,
                        style = MaterialTheme.typography.h5
                    )
                }
                // The subtitle uses the error colour at medium content alpha.
                Text(
                    text = stringResource(id = item.unlocksSubtitleRes),
                    modifier = Modifier.padding(vertical = SpacingTokens.small),
                    color = MaterialTheme.colors.error.copy(alpha = ContentAlpha.medium),
                    style = MaterialTheme.typography.caption,
                )
                // fillMaxWidth takes the card's full width, which also widens the Column. The
                // strip has no click handler of its own, so taps on it reach the card's clickable
                // Box.
                Box(
                    modifier = Modifier
                        .background(item.buttonColor, RectangleShape)
                        .fillMaxWidth()
                        .height(46.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The background colour is used for the label, set against item.buttonColor.
                    Text(
                        text = stringResource(id = item.buttonText),
                        color = MaterialTheme.colors.background,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}
