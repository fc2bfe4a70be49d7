/*
 * Ignores its argument and always returns null.
 */
package io.book.marketplace.ui.feature.discover.ranktab

internal object NothingFunction : (Any) -> Nothing? {
    override fun invoke(p1: Any): Nothing? {
        return null
    }
}
