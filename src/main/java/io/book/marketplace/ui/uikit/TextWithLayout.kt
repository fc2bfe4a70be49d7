package io.book.marketplace.ui.uikit

internal class TextWithLayout(
    val text: String,
    val layout: LayoutStyle
)
