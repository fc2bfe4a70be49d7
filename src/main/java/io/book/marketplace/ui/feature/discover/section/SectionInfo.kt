/*
 * Holds a discover section's id and its decoded display title.
 */
package io.book.marketplace.ui.feature.discover.section

class SectionInfo(
    val id: String,
    val title: String
)
