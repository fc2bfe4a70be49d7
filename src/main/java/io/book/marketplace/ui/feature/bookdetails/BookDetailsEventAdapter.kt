/*
 * Turns one untyped callback value into a typed action for one of several screens and hands it to
 * a shared event handler. The kind fixed at construction picks both the cast applied to the value
 * and the action that is built.
 */
package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.feature.discover.DiscoverAction
import io.book.marketplace.ui.feature.discover.section.SectionInfo
import io.book.marketplace.ui.feature.editprofile.EditProfileAction
import io.book.marketplace.ui.feature.main.MainAction
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookAction

// Wraps a received value into the action chosen by kind and passes it on.
internal class BookDetailsEventAdapter(
    private val kind: Int,
    private val onEvent: Function1<*, Unit>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The handler is cast to accept Any so each branch can pass its own action type. A value
        // of the wrong type for the kind throws ClassCastException at the value cast.
        @Suppress("UNCHECKED_CAST")
        val handler = onEvent as (Any) -> Unit
        when (kind) {
            0 -> handler(BookDetailsAction.BookExtendedAction(value as BookExtended))
            1 -> handler(DiscoverAction.OpenSection(value as SectionInfo))
            2 -> handler(EditProfileAction.TextChanged(value as String))
            3 -> handler(MainAction.TextSubmitted(value as String))
            else -> handler(RecommendedBookAction.OpenBook((value as BookExtended).id))
        }
    }
}
