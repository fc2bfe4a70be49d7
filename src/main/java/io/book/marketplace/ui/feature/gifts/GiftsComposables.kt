/*
 * Holds a composable content lambda that renders nothing.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.runtime.Composable

internal object GiftsComposables {
    val contentLambda: @Composable () -> Unit = {}
}
