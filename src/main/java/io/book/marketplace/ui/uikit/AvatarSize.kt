package io.book.marketplace.ui.uikit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of a round avatar: the image, its badge ring, an icon badge and a label badge.
 */
enum class AvatarSize(
    val total: Dp,
    val stroke: Dp,
    val rateIcon: Dp,
    val labelWidth: Dp,
) {
    S(total = 32.dp, stroke = 2.dp, rateIcon = 14.dp, labelWidth = 28.dp),
    M(total = 48.dp, stroke = 2.dp, rateIcon = 18.dp, labelWidth = 40.dp),
    XL(total = 96.dp, stroke = 4.dp, rateIcon = 28.dp, labelWidth = 72.dp),
}
