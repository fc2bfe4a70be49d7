/*
 * Actions the chapter scroll view model handles: paragraph jumps by id, content clicks and
 * scrolls.
 */
package io.book.marketplace.ui.feature.reader.scroll

sealed interface ChapterScrollAction {
    class ScrollToParagraph(val id: String): ChapterScrollAction
    object ContentClickAction : ChapterScrollAction
    object ContentScrollAction : ChapterScrollAction
}
