/*
 * Wraps openGiftsLevels as a suspend lambda that only invokes it.
 */
package io.book.marketplace.ui.feature.gifts

fun OpenGiftsLevelsEffect(
    openGiftsLevels: () -> Unit,
): suspend () -> Unit = {
    openGiftsLevels()
}
