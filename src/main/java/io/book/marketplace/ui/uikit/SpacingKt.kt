/*
 * Helpers that emit an empty Spacer of a given height or width. The scoped variants call the plain
 * ones and only limit where they can be called. itemSpacerVertical adds a vertical spacer as its
 * own lazy list item.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun spacerHeight(size: Dp) {
    Spacer(Modifier.height(size))
}

@Composable
fun spacerWidth(size: Dp) {
    Spacer(Modifier.width(size))
}

@Composable
fun ColumnScope.spacerHeightScoped(size: Dp) {
    spacerHeight(size)
}

@Composable
fun RowScope.spacerWidthScoped(size: Dp) {
    spacerWidth(size)
}

/**
 * This is not composable because LazyListScope only builds the item list; the spacer is composed
 * inside the item lambda.
 */
fun LazyListScope.itemSpacerVertical(size: Dp) {
    item {
        spacerHeight(size)
    }
}
