/*
 * Sends the same SectionClick as the click handler; the alternate Books layout uses it for its
 * section tap.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.ui.feature.discover.section.SectionInfo

internal class BooksSectionTapHandler(

    val onAction: (DiscoverAction) -> Unit, val books: BestMatchState.Books

) : Function0<Unit> {

    override fun invoke() {

        onAction(DiscoverAction.SectionClick(SectionInfo(books.data.blockId, books.data.title)))

    }

}
