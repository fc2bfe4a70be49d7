package io.book.marketplace.ui.feature.main

import io.book.marketplace.domain.feature.book.model.BookSimple
import io.book.marketplace.ui.feature.discover.section.SectionInfo
import io.book.marketplace.ui.feature.publicprofile.PublicProfileAction

/**
 * Converts [SectionInfo] specifically to [MainAction.SectionAction] and sends the action forward
 */
fun SectionItemForwarder(
    onAction: (MainAction) -> Unit,
): (SectionInfo) -> Unit {
    // Every section is wrapped and forwarded, with no filtering.
    return { section ->
        onAction(MainAction.SectionAction(section))
    }
}

/**
 * Converts [BookSimple] specifically to [PublicProfileAction.BookClicked] and sends the action forward
 */
fun PublicProfileBookForwarder(
    onAction: (PublicProfileAction) -> Unit,
): (BookSimple) -> Unit {
    // The clicked book is forwarded as is; this lambda makes no lookup or copy.
    return { book ->
        onAction(PublicProfileAction.BookClicked(book))
    }
}
