/*
 * A contract for a standard tab that exposes its State through StateProvider and lets callers
 * select a page by position.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.ui.base.StateProvider

interface StandardTabView : StateProvider<StandardTabView.State> {

    fun selectPage(position: Int)

    data class State(
        val books: List<BookWithUserInfoState>,
        val currentPosition: Int,
    )
}
