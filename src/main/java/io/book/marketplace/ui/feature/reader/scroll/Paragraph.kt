/*
 * One chapter paragraph, whose id becomes its list item key.
 */
package io.book.marketplace.ui.feature.reader.scroll

data class Paragraph(
    val id: String,
    val content: CharSequence
)
