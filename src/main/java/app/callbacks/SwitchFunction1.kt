/*
 * Adapts a one-argument callback by kind. Kind 0 wraps a String id in OpenItemAction, and kind 2
 * passes the String through unchanged. Kind 1 sends RetryAction, and every other kind wraps a
 * String in QueryChanged. It always returns Unit. An argument of the wrong type throws
 * ClassCastException.
 */
package app.callbacks

import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeAction
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction
import io.book.marketplace.ui.feature.search.SearchAction

public class SwitchFunction1(val kind: Int, val delegate: (Any?) -> Any?) : (Any?) -> Any? {

  override fun invoke(p0: Any?): Any? {
    when (kind) {
      0 -> {
         val id = p0 as String; delegate(SignupWelcomeAction.OpenItemAction(id)); return Unit
      }
      1 -> {
         // The Int cast only checks the type, and the value itself is discarded.
         p0 as Int; delegate(BookDetailsAction.RetryAction); return Unit
      }
      2 -> {
         val categoryId = p0 as String; delegate(categoryId); return Unit
      }
      else -> {
         val query = p0 as String; delegate(SearchAction.QueryChanged(query)); return Unit
      }
    }
  }
}
