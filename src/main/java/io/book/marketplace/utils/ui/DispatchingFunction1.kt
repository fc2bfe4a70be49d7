package io.book.marketplace.utils.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// kind 0 turns a two-element list into a pair; any other kind configures a navigation argument
class DispatchingFunction1(val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Destructuring reads only two elements: a shorter list throws, and extra elements
                // are ignored.
                val (first, second) = p1 as List<Any>
                return Pair(first, second)
            }
            else -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                // Returns Unit, so callers of this kind get no value back.
                return Unit
            }
        }
    }
}
