/*
 * Lays out the daily check-in block: a horizontally scrollable row of gift items, then a row with
 * the redeem section and an optional fire icon, then a caption. The item width is derived from the
 * width that the enclosing BoxWithConstraints offers, and it is recomputed only when that width or
 * the gift count changes. User actions from RedeemSection and from the icon all leave through the
 * same onAction callback.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel
import io.book.marketplace.ui.uikit.MaxContentWidth
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens

class DailyCheckinContent(
    private val gifts: List<DailyCheckinGiftUiModel>,
    private val streakDay: Long?,
    private val onAction: (GiftsAction) -> Unit,
    private val hideIcon: Boolean
) {
    /**
     * Takes the BoxWithConstraintsScope only to read maxWidth, so it must be called from inside a
     * BoxWithConstraints.
     */
    @Composable
    fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        val outerPadding = SpacingTokens.large
        val innerPadding = SpacingTokens.extraSmall + SpacingTokens.small
        val totalWidth = boxWithConstraintsScope.maxWidth
        val columns = gifts.size
        // Items are 40dp wide, shrunk to fit the available width but never below 30dp
        val targetWidth = remember(totalWidth, columns) {
            var width = 40.dp
            // Gaps are one innerPadding between each pair of neighbours plus outerPadding on both
            // sides; with 7 gifts that is 6 innerPadding and 2 outerPadding.
            val gaps = (columns - 1) * innerPadding + 2 * outerPadding
            // Worked case: 7 gifts, gaps adding up to 100dp and totalWidth 300dp. Then 7 × 40 +
            // 100 = 380 exceeds 300, so width becomes 200 / 7 ≈ 28.6dp, which the floor raises to
            // 30dp.
            if (totalWidth < width * columns + gaps) {
                width = (totalWidth - gaps) / columns
                // Once the floor applies, the items no longer fit the width, and the
                // horizontalScroll on the gift row lets the user scroll to the rest.
                if (width < 30.dp) {
                    width = 30.dp
                }
            }
            width
        }

        Column(
            modifier = Modifier
                .padding(start = outerPadding, top = outerPadding, end = outerPadding, bottom = SpacingTokens.medium)
                .widthIn(max = MaxContentWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(innerPadding)
            ) {
                for (gift in gifts) {
                    DailyCheckinItem(
                        gift = gift,
                        modifier = Modifier.width(targetWidth)
                    )
                }
            }

            spacerHeight(padding = SpacingTokens.large)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(SpacingTokens.medium)
            ) {
                // weight(1f) gives RedeemSection whatever width the 44dp icon leaves, or the whole
                // row when hideIcon is true.
                RedeemSection(
                    streakDay = streakDay,
                    onAction = onAction,
                    modifier = Modifier.weight(1f)
                )
                if (!hideIcon) {
                    // clip comes before clickable, so the touch ripple follows the rounded
                    // corners; a tap sends OpenHistory.
                    Image(
                        painter = painterResource(R.drawable.ic_fire),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4))
                            .clickable { onAction(GiftsAction.OpenHistory) }
                            .size(44.dp)
                    )
                }
            }

            spacerHeight(padding = SpacingTokens.medium)

            Text(
                text = stringResource(R.string.gifts_daily_streak_description),
                style = MaterialTheme.typography.caption
            )
        }
    }
}
