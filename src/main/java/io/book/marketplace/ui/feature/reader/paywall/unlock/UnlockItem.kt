/*
 * Describes one displayed unlock option: its amount, its image, subtitle and button resources, its
 * button color, and whether it uses ads or coins.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import androidx.compose.ui.graphics.Color

data class UnlockItem(
    val amount: String,
    val unlockItemImageRes: Int,
    val unlocksSubtitleRes: Int,
    val buttonText: Int,
    val buttonColor: Color,
    val unlockWay: UnlockWay,
) {
    enum class UnlockWay {
        ADS,
        COINS
    }
}
