/*
 * Draws one gift tile: a centred column with the gift's icon loaded from its URL, its one-line
 * title and its price. When the gift is premium, a small badge is pinned to the top-left corner.
 * The Box stacks the badge over the column, so the badge does not shift the column's layout. The
 * price label is a DonationGiftLabel of kind 0 that is invoked directly with the current composer.
 * The surrounding ProvideTextStyle gives that label the same typography as the title.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.book.marketplace.R
import io.book.marketplace.domain.feature.donation.model.DonationGift
import io.book.marketplace.ui.uikit.spacerWidth
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.reader.theme.SpacingTokens

class DonationGiftCard(val gift: DonationGift) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both images pass a null content description, so accessibility services get no
                // text for them and the title text carries the meaning.
                AsyncImage(
                    model = gift.iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(size = 48.dp),
                )
                // Long titles are cut to one line with an ellipsis, so the tile does not grow
                // taller as title length changes.
                Text(
                    text = gift.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.m,
                )
                spacerWidth(SpacingTokens.extraSmall)
                ProvideTextStyle(value = MaterialTheme.typography.m) {
                    // Kind 0 makes the label treat the gift as a DonationGift and show its price;
                    // passing any other kind here would cast the gift to String and throw.
                    DonationGiftLabel(gift, 0)(currentComposer, 0)
                }
            }
            if (gift.isPremium) {
                Image(
                    painter = painterResource(R.drawable.icon_vip_premium_stroke),
                    contentDescription = null,
                    modifier =
                        Modifier.align(alignment = Alignment.TopStart)
                            .padding(SpacingTokens.small)
                            .size(size = 16.dp),
                )
            }
        }
    }
}
