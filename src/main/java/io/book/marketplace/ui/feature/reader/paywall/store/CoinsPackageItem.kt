/*
 * Draws one 76dp-tall row of the coin store: a star icon, the coin amount with an optional bonus
 * badge, an optional extra-days caption, and a price box on the right. Everything comes from the
 * two package arguments plus extraCount, and the composable keeps no state of its own. extraCount
 * drives both the caption and the fallback price color. The purchase package's attribute decides
 * whether a crown is stacked over the price box, which in turn shifts the price text down.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.utils.ui.coinsPackageColor
import io.book.marketplace.utils.ui.coinsPackageContentColor
import app.reader.theme.SpacingTokens

@Composable
fun CoinsPackageItem(
    extraCount: Int,
    coinsPackage: CoinsPackage,
    purchasePackage: PurchasePackage
) {
    Row(
        modifier = Modifier.height(76.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        spacerWidth(SpacingTokens.large)
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_star),
            contentDescription = null
        )
        spacerWidth(SpacingTokens.large)
        // The weight lets the text column take whatever width is left after the fixed-size star
        // and the price box, which is at least 100dp wide.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Row {
                Text(
                    text = "${coinsPackage.amount}",
                    style = MaterialTheme.typography.h5
                )
                spacerWidth(SpacingTokens.medium)
                // The badge appears only for a positive percent, so a bonus of 15 shows as "+15%",
                // while 0 hides it.
                if (coinsPackage.bonus.percent > 0) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .background(MaterialTheme.colors.onBackground, CircleShape)
                            .padding(
                                horizontal = SpacingTokens.small,
                                vertical = SpacingTokens.tiny
                            ),
                        text = "+${coinsPackage.bonus.percent}%",
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.surface,
                        style = MaterialTheme.typography.overline
                    )
                }
            }
            spacerHeight(SpacingTokens.tiny)
            // The caption string resource is formatted with extraCount, so a value of 3 passes 3
            // into it, and zero or a negative count hides the line.
            if (extraCount > 0) {
                Text(
                    text = stringResource(R.string.store_plus_days, extraCount),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.caption
                )
            }
        }
        val attribute = purchasePackage.info.attribute
        // Only the POPULAR attribute maps to an icon, and every other value yields null, so no
        // crown is drawn.
        val icon = when (attribute) {
            CoinsPackage.Attribute.POPULAR -> R.drawable.ic_crown
            else -> null
        }
        // The outer Box stacks its children, so the crown lands at the top-start corner on top of
        // the price box rather than beside it.
        Box {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    // The package background is only drawn when the package defines one
                    .let { modifier -> coinsPackage.coinsPackageColor()?.let { modifier.background(it) } ?: modifier }
                    .fillMaxHeight()
                    .widthIn(min = 100.dp),
            ) {
                // A content color from the purchase package info wins over this fallback, which is
                // onSurface when extra days are shown and secondaryVariant otherwise.
                val defaultPriceColor = if (extraCount > 0) {
                    MaterialTheme.colors.onSurface
                } else {
                    MaterialTheme.colors.secondaryVariant
                }
                // When the crown is present, the price gets medium top padding so that it moves
                // down below the icon.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            start = SpacingTokens.large,
                            top = if (icon != null) SpacingTokens.medium else 0.dp,
                            end = SpacingTokens.large
                        ),
                    text = purchasePackage.formattedPrice,
                    color = purchasePackage.info.coinsPackageContentColor() ?: defaultPriceColor,
                    style = MaterialTheme.typography.button
                )
            }
            // The crown is emitted after the price box, so it is drawn above it in the stacking
            // order.
            if (icon != null) {
                Image(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    painter = painterResource(icon),
                    contentDescription = null
                )
            }
        }
    }
}
