/*
 * Adapts one untyped callback to several typed action flows: kind chooses which action class the
 * incoming value is cast and wrapped into before it reaches actioner.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.ui.feature.main.MainAction
import io.book.marketplace.ui.feature.onboarding.OnboardingAction

// Wraps the received value into the action selected by kind and hands it to actioner
class ActionMapper(
    val kind: Int,
    val actioner: Function1<*, Unit>,
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        val target = actioner as (Any) -> Unit
        // Kind 0 wraps a BookId in LibraryAction.OpenBook, while kind 2 expects a String; a value
        // of the wrong type throws ClassCastException at the cast.
        when (kind) {
            0 -> target(LibraryAction.OpenBook(value as BookId))
            1 -> target(MainAction.BookAction(value as BookId))
            2 -> target(MainAction.TextAction(value as String))
            3 -> target(OnboardingAction.LanguageAction(value as Language))
            else -> target(value as BookId)
        }
    }
}
