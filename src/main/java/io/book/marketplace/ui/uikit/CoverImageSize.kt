package io.book.marketplace.ui.uikit

import androidx.compose.ui.unit.Dp

/**
 * The cover drawn inside a round backdrop of [boxSize]: the largest square that fits in the circle.
 */
fun coverImageSize(boxSize: Dp): Dp = boxSize * 0.7f
