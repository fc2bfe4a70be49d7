/*
 * Actions a flip presenter handles: page turns, direct page selection, content clicks, and
 * repagination for a given context and config.
 */
package io.book.marketplace.ui.feature.reader.flip

import android.content.Context

sealed interface PageAction {

    object NextPageAction: PageAction

    object PreviousPageAction: PageAction

    class PageSelectAction(val page: Int): PageAction

    object ContentClickAction: PageAction

    class PaginateAction(
        val context: Context,
        val config: ChapterFlipConfigs.Config
    ): PageAction

}
