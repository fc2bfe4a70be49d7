package io.book.marketplace.ui.uikit

/**
 * These are plain Floats, not Dp, so callers must apply the unit.
 */
object Spacing {
    val small: Float = 4f
    val medium: Float = 8f
    val extraSmall: Float = 1f
}
