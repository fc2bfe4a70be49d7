/*
 * Draws one selectable package tile. An outer Box overlays an optional bonus-percent badge at its
 * top end on a bottom-centred column. The column stacks the currency icon and coin amount, a bonus
 * caption and a price bar. The whole tile passes its own package back to onSelect. The bar and
 * price colours come from the package-info helpers when they return non-null; otherwise theme
 * colours are used, chosen by whether a bonus amount exists.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.coinsPackageColor
import io.book.marketplace.utils.ui.coinsPackageContentColor
import app.reader.theme.SpacingTokens

@Composable
internal fun PurchasePackageCard(
    purchasePackage: PurchasePackage,
    onSelect: (PurchasePackage) -> Unit,
) {
    // A click anywhere inside the box, including on the badge, calls onSelect with this card's
    // package.
    Box(
        modifier = Modifier.clickable { onSelect(purchasePackage) }
    ) {
        val bonusPercent = purchasePackage.info.bonus.percent
        // The badge appears only for a strictly positive percent. For example, 15 shows "+15%",
        // while 0 or a negative value draws no badge.
        if (bonusPercent > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(SpacingTokens.small)
                    .background(MaterialTheme.colors.onBackground, RoundedCornerShape(8.dp))
                    .height(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "+$bonusPercent%",
                    modifier = Modifier.padding(horizontal = SpacingTokens.extraSmall),
                    color = MaterialTheme.colors.surface,
                    style = MaterialTheme.typography.overline,
                )
            }
        }

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The large top spacer leaves room above the amount row, so the badge overlaid at
            // TopEnd does not sit on the icon or amount.
            spacerHeight(SpacingTokens.large)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_currency),
                    contentDescription = null,
                )
                spacerWidth(SpacingTokens.small)
                Text(
                    text = purchasePackage.info.amount.toString(),
                    style = MaterialTheme.typography.h5,
                )
            }
            val bonusAmount = purchasePackage.info.bonus.amount
            // The caption is composed even without a bonus, using an empty string, so its vertical
            // padding stays in the layout either way.
            Text(
                text = if (bonusAmount > 0) {
                    // The bonus amount is formatted into the replenishment_bonus_amount string
                    // resource.
                    stringResource(R.string.replenishment_bonus_amount, bonusAmount)
                } else {
                    ""
                },
                modifier = Modifier.padding(vertical = SpacingTokens.small),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.caption,
            )

            val backgroundColor = purchasePackage.info.coinsPackageColor()
            // The bar fills the card width at a fixed 46dp height; if coinsPackageColor returns
            // null, its background falls back to primaryVariant.
            Box(
                modifier = Modifier
                    .background(backgroundColor ?: MaterialTheme.colors.primaryVariant, RectangleShape)
                    .fillMaxWidth()
                    .height(46.dp),
                contentAlignment = Alignment.Center,
            ) {
                // This fallback is used only when coinsPackageContentColor returns null: onSurface
                // for packages with a bonus amount, secondaryVariant otherwise.
                val fallbackPriceColor = if (bonusAmount > 0) {
                    MaterialTheme.colors.onSurface
                } else {
                    MaterialTheme.colors.secondaryVariant
                }
                val priceColor = purchasePackage.info.coinsPackageContentColor()
                Text(
                    text = purchasePackage.formattedPrice,
                    color = priceColor ?: fallbackPriceColor,
                    style = MaterialTheme.typography.button,
                )
            }
        }
    }

}
