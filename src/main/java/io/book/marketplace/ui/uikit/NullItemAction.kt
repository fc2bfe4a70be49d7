/*
 * A callable that ignores its argument and returns null for any input.
 */
package io.book.marketplace.ui.uikit

object NullItemAction : (Any?) -> Nothing? {
    /**
     * The Nothing? return type makes null the only value this can return.
     */
    override fun invoke(value: Any?): Nothing? = null
}
