/*
 * A shared function object that ignores its argument and always returns null.
 */
package io.book.marketplace.ui.feature.editlibrary

object NullResultLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
