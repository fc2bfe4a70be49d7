/*
 * Grid item renderer that draws the package at a given index and sends taps to the shared
 * selection callback. The composable is an extension on LazyGridItemScope, so callers bring this
 * object in with `with` to use both receivers.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage

internal class PackageGridItemContent(
    private val items: List<PurchasePackage>,
    private val onPackageSelected: (PurchasePackage) -> Unit
) {

    @Composable
    fun LazyGridItemScope.invoke(
        position: Int
    ) {
        // `items[position]` throws for an out-of-range index; the grid only asks for indices below
        // `packages.size`, because that is the count it was given.
        PurchasePackageItem(
            pp = items[position],
            buyPackageEvent = onPackageSelected
        )
    }
}
