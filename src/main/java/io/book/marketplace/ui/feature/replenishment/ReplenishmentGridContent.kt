/*
 * Draws the purchase packages as a two-column lazy grid of fixed height, with a dimmed footer
 * after it. Each cell is drawn by PackageGridItemContent, and taps are forwarded through
 * `onPackageSelected`. Content types come from ContentTypeSelector wrapped around
 * NullContentTypeSelector, so every cell shares the null type. The function emits two sibling
 * children and has no layout of its own, so the caller's layout decides where the footer goes
 * relative to the grid.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.ui.uikit.UiTokens

@Composable
public fun ReplenishmentGridContent(
    contentTopPadding: Dp,
    gridHeight: Dp,
    packages: List<PurchasePackage>,
    onPackageSelected: (PurchasePackage) -> Unit
) {
    // With two fixed columns, five packages make three rows, and the last row holds a single card.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .height(gridHeight)
            .padding(horizontal = SpacingTokens.gridSpacing)
            .heightIn(max = UiTokens.cardHeight)
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            top = contentTopPadding,
            bottom = SpacingTokens.bottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.gridSpacing),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.gridSpacing),
    ) {
        // `count` and the selector both read `packages`, so every index the grid asks for is valid
        // for the lookup.
        items(
            count = packages.size,
            contentType = ContentTypeSelector(
                contentType = NullContentTypeSelector,
                items = packages
            )

        ) { index ->
            with(
                PackageGridItemContent(
                    items = packages,
                    onPackageSelected = onPackageSelected
                )
            ) {
                invoke(position = index)
            }

        }
    }
    // Text and icons in the footer that read LocalContentAlpha are drawn at medium alpha, so they
    // look muted next to the cards.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        ReplenishmentFooter()
    }
}
