/*
 * Opens a section: a tap sends SectionClick with a SectionInfo built from the Books block's
 * blockId and title.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.ui.feature.discover.section.SectionInfo

internal class BooksSectionClickHandler(

    val onAction: (DiscoverAction) -> Unit, val books: BestMatchState.Books

) : Function0<Unit> {

    override fun invoke() {

        onAction(DiscoverAction.SectionClick(SectionInfo(books.data.blockId, books.data.title)))

    }

}
