/*
 * Holds a resolved label string together with its LayoutStyle, as produced by
 * LabelProvider.resolve.
 */
package io.book.marketplace.ui.uikit

class TextWithLayout(
    val text: String,
    val layout: LayoutStyle
)
