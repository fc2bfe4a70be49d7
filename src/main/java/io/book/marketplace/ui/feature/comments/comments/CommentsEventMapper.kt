/*
 * Adapts an untyped event callback into a typed one: mode decides what the event is cast to and
 * which action is built from it. Mode 0 expects a String, mode 1 a reading state, and any other
 * mode a keyboard action scope. An event of any other type throws ClassCastException.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.foundation.text.KeyboardActionScope

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.main.MainAction
import io.book.marketplace.ui.feature.search.SearchAction

// mode selects which action the incoming event is wrapped in before it is passed on
internal class CommentsEventMapper<E : Any>(
    private val mode: Int,
    private val callback: (E) -> Unit,
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (mode) {
            0 -> {
                val input = event as String
                // The cast to E is unchecked because of erasure, so a wrong E fails only later,
                // where callback uses the value.
                callback(CommentsAction.ChangeText(input) as E)
            }
            1 -> {
                val state = event as UserBookInfo.ReadingState
                callback(MainAction.ReadingStateAction(state) as E)
            }
            else -> {
                // The cast only checks the event's type; its contents are not used, and Refresh is
                // sent for every such event.
                @Suppress("UNUSED_VARIABLE")
                val value = event as KeyboardActionScope
                callback(SearchAction.Refresh as E)
            }
        }
    }
}
