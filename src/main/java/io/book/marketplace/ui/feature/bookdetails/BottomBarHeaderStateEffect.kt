/*
 * Copies a non-null header state into the shared mutable state whenever the input changes. A null
 * input leaves the last shown state in place.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun BottomBarHeaderStateEffect(
    bottomBarHeaderState: BookDetailsItem.BottomBarHeaderState?,
    bottomBarHeaderStateValue: MutableState<BookDetailsItem.BottomBarHeaderState?>,
) {
    LaunchedEffect(bottomBarHeaderState) {
        bottomBarHeaderState?.let { bottomBarHeaderStateValue.value = it }
    }
}
